package com.zaldalin.jm.bean;

import java.io.Serializable;

/**
 * A client in a client-link task.
 */
public class ClientLinkItemInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private String cfNo;
    private String codeList;
    private String comTaskType;
    private String noType;
    private String finish;
    private String memberNo;
    private String memberName;
    private String mobile;
    private String sex;
    private String noWx;
    private String nickNameWx;
    private String nickNameRemarkWx;
    private String nickNameRemarkLocal;
    private String headAddress;
    private String remarkCom;
    private String lastResultDate;
    private String reachTime;
    private String workDate;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCfNo() {
        return cfNo;
    }

    public void setCfNo(String cfNo) {
        this.cfNo = cfNo;
    }

    public String getCodeList() {
        return codeList;
    }

    public void setCodeList(String codeList) {
        this.codeList = codeList;
    }

    public String getComTaskType() {
        return comTaskType;
    }

    public void setComTaskType(String comTaskType) {
        this.comTaskType = comTaskType;
    }

    public String getNoType() {
        return noType;
    }

    public void setNoType(String noType) {
        this.noType = noType;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNoWx() {
        return noWx;
    }

    public void setNoWx(String noWx) {
        this.noWx = noWx;
    }

    public String getNickNameWx() {
        return nickNameWx;
    }

    public void setNickNameWx(String nickNameWx) {
        this.nickNameWx = nickNameWx;
    }

    public String getNickNameRemarkWx() {
        return nickNameRemarkWx;
    }

    public void setNickNameRemarkWx(String nickNameRemarkWx) {
        this.nickNameRemarkWx = nickNameRemarkWx;
    }

    public String getNickNameRemarkLocal() {
        return nickNameRemarkLocal;
    }

    public void setNickNameRemarkLocal(String nickNameRemarkLocal) {
        this.nickNameRemarkLocal = nickNameRemarkLocal;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }

    public String getRemarkCom() {
        return remarkCom;
    }

    public void setRemarkCom(String remarkCom) {
        this.remarkCom = remarkCom;
    }

    public String getLastResultDate() {
        return lastResultDate;
    }

    public void setLastResultDate(String lastResultDate) {
        this.lastResultDate = lastResultDate;
    }

    public String getReachTime() {
        return reachTime;
    }

    public void setReachTime(String reachTime) {
        this.reachTime = reachTime;
    }

    public String getWorkDate() {
        return workDate;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }
}
