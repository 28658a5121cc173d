/*
 * Holds one client's details as eleven strings, with a getter and setter for each. It has two
 * constructors: a no-argument one and one that takes every field in declaration order. Nothing is
 * validated, so any field may be null or empty.
 */
package com.zaldalin.jm.bean;

/**
 * A searched client, also kept by greenDAO (SearchClientDetailInfoDao) as search history.
 */
public class SearchClientDetailInfo {
    private String memberNo;
    private String memberName;
    private String memberNoGm;
    private String memberNameGm;
    private String mobile;
    private String noWx;
    private String nickNameWx;
    /**
     * nickNameWx, nickNameRemarkWx and nickNameRemarkLocal are three separate name fields. None
     * falls back to another here, so choosing which one to display is up to the caller.
     */
    private String nickNameRemarkWx;
    private String nickNameRemarkLocal;
    private String headAddress;
    /**
     * behaviorDesc is free text; no length or format check happens in this class.
     */
    private String behaviorDesc;

    /**
     * The empty constructor leaves every field null, so code that uses it must fill fields through
     * setters.
     */
    public SearchClientDetailInfo() {
    }

    /**
     * All eleven arguments are positional Strings. Swapping two, such as nickNameWx and
     * nickNameRemarkWx, still compiles but stores each value in the wrong field, so callers must
     * follow the declared order exactly.
     */
    public SearchClientDetailInfo(String memberNo, String memberName, String memberNoGm, String memberNameGm, String mobile, String noWx, String nickNameWx, String nickNameRemarkWx, String nickNameRemarkLocal, String headAddress, String behaviorDesc) {
        this.memberNo = memberNo;
        this.memberName = memberName;
        this.memberNoGm = memberNoGm;
        this.memberNameGm = memberNameGm;
        this.mobile = mobile;
        this.noWx = noWx;
        this.nickNameWx = nickNameWx;
        this.nickNameRemarkWx = nickNameRemarkWx;
        this.nickNameRemarkLocal = nickNameRemarkLocal;
        this.headAddress = headAddress;
        this.behaviorDesc = behaviorDesc;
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

    public String getMemberNoGm() {
        return memberNoGm;
    }

    public void setMemberNoGm(String memberNoGm) {
        this.memberNoGm = memberNoGm;
    }

    public String getMemberNameGm() {
        return memberNameGm;
    }

    public void setMemberNameGm(String memberNameGm) {
        this.memberNameGm = memberNameGm;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getBehaviorDesc() {
        return behaviorDesc;
    }

    public void setBehaviorDesc(String behaviorDesc) {
        this.behaviorDesc = behaviorDesc;
    }
}
