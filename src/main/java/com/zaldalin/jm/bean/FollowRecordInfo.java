/*
 * Mutable follow-up record assembled field by field before submission. It holds who is involved
 * (cfNo, memberNo, memberNoGm, merchantNo), when (followTime, nextDate), what (followType,
 * followInfo) and which task (taskCode, taskName, comTaskCode).
 */
package com.zaldalin.jm.bean;

/**
 * A follow-up record to submit.
 */
public class FollowRecordInfo {
    private String cfNo;
    private String memberNo;
    private String memberNoGm;
    private String merchantNo;
    /**
     * followTime and nextDate are plain strings, so the caller must produce whatever format the
     * receiver expects.
     */
    private String followTime;
    /**
     * followType is the only field without a setter, so it cannot be filled through the public API
     * and stays null unless set by reflection.
     */
    private String followType;
    private String followInfo;
    private String nextDate;
    /**
     * taskCode, taskName and comTaskCode are set independently, and nothing here checks that they
     * belong together.
     */
    private String taskCode;
    private String taskName;
    private String comTaskCode;

    public String getCfNo() {
        return cfNo;
    }

    public void setCfNo(String cfNo) {
        this.cfNo = cfNo;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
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

    public String getFollowTime() {
        return followTime;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public String getFollowType() {
        return followType;
    }

    public String getFollowInfo() {
        return followInfo;
    }

    public void setFollowInfo(String followInfo) {
        this.followInfo = followInfo;
    }

    public String getNextDate() {
        return nextDate;
    }

    public void setNextDate(String nextDate) {
        this.nextDate = nextDate;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getComTaskCode() {
        return comTaskCode;
    }

    public void setComTaskCode(String comTaskCode) {
        this.comTaskCode = comTaskCode;
    }
}
