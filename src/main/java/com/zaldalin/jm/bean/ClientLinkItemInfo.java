/*
 * Serializable, read-only row for one client inside a task group, carrying task identifiers,
 * member contact data, several nickname variants and date strings kept as text.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;

/**
 * A client in a client-link task.
 */
public class ClientLinkItemInfo implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable across compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String code;
    private String cfNo;
    /**
     * codeList and comTaskType share their names with the group fields in ClientLinkIndexInfo,
     * which lets an item be matched back to its group.
     */
    private String codeList;
    private String comTaskType;
    private String noType;
    /**
     * finish is a String rather than a boolean, and it is the only settable field, so a list can
     * mark an item in place; the values it takes are not defined here.
     */
    private String finish;
    private String memberNo;
    private String memberName;
    private String mobile;
    private String sex;
    private String noWx;
    /**
     * Three nickname forms are kept apart: the WeChat nickname, its WeChat remark and a local
     * remark; choosing which to show is left to the caller.
     */
    private String nickNameWx;
    private String nickNameRemarkWx;
    private String nickNameRemarkLocal;
    private String headAddress;
    private String remarkCom;
    /**
     * All dates and times are plain strings, so any ordering or arithmetic needs parsing first;
     * comparing them as text only sorts correctly when they share one fixed-width format.
     */
    private String lastResultDate;
    private String reachTime;
    private String workDate;

    public String getCode() {
        return code;
    }

    public String getCfNo() {
        return cfNo;
    }

    public String getCodeList() {
        return codeList;
    }

    public String getComTaskType() {
        return comTaskType;
    }

    public String getNoType() {
        return noType;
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

    public String getMemberName() {
        return memberName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSex() {
        return sex;
    }

    public String getNoWx() {
        return noWx;
    }

    public String getNickNameWx() {
        return nickNameWx;
    }

    public String getNickNameRemarkWx() {
        return nickNameRemarkWx;
    }

    public String getNickNameRemarkLocal() {
        return nickNameRemarkLocal;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public String getRemarkCom() {
        return remarkCom;
    }

    public String getLastResultDate() {
        return lastResultDate;
    }

    public String getReachTime() {
        return reachTime;
    }

    public String getWorkDate() {
        return workDate;
    }
}
