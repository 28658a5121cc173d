/*
 * Carries one record as twelve plain strings, each with a getter and setter. Nothing is checked or
 * converted, so dates such as keepTime and nextDate stay in whatever text form the caller sets.
 * The class does not implement Serializable, so it cannot go into an Intent as a Serializable
 * extra.
 */
package com.zaldalin.jm.bean;

/**
 * A maintenance record to submit.
 */
public class MaintainRecordInfo {
    /**
     * Every field starts as null and stays null until its setter runs. Nothing here fills
     * defaults, so a caller must set each value it needs.
     */
    private String ckNo;
    private String buy;
    /**
     * memberNo and memberNoGm are separate fields, and setting one never touches the other.
     */
    private String memberNo;
    private String memberName;
    private String memberNoGm;
    private String merchantNo;
    private String keepType;
    /**
     * keepTime and nextDate are plain strings, so their format is set by whoever fills them, not
     * by this class.
     */
    private String keepTime;
    private String keepContent;
    private String nextDate;
    private String bomName;
    private String comTaskCode;

    public String getCkNo() {
        return ckNo;
    }

    public void setCkNo(String ckNo) {
        this.ckNo = ckNo;
    }

    public String getBuy() {
        return buy;
    }

    public void setBuy(String buy) {
        this.buy = buy;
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

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getKeepType() {
        return keepType;
    }

    public void setKeepType(String keepType) {
        this.keepType = keepType;
    }

    public String getKeepTime() {
        return keepTime;
    }

    public void setKeepTime(String keepTime) {
        this.keepTime = keepTime;
    }

    public String getKeepContent() {
        return keepContent;
    }

    public void setKeepContent(String keepContent) {
        this.keepContent = keepContent;
    }

    public String getNextDate() {
        return nextDate;
    }

    public void setNextDate(String nextDate) {
        this.nextDate = nextDate;
    }

    public String getBomName() {
        return bomName;
    }

    public void setBomName(String bomName) {
        this.bomName = bomName;
    }

    public String getComTaskCode() {
        return comTaskCode;
    }

    public void setComTaskCode(String comTaskCode) {
        this.comTaskCode = comTaskCode;
    }
}
