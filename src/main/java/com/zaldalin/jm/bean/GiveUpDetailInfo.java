package com.zaldalin.jm.bean;

/**
 * 暂停(放弃)记录
 */
public class GiveUpDetailInfo {
    private String cfNo;
    private String createDate;
    private String giveUpCount;
    private String resean;
    private String checkResult;
    private String bomName;
    private String followNum;

    public String getCfNo() {
        return cfNo;
    }

    public void setCfNo(String cfNo) {
        this.cfNo = cfNo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getGiveUpCount() {
        return giveUpCount;
    }

    public void setGiveUpCount(String giveUpCount) {
        this.giveUpCount = giveUpCount;
    }

    public String getResean() {
        return resean;
    }

    public void setResean(String resean) {
        this.resean = resean;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public String getBomName() {
        return bomName;
    }

    public void setBomName(String bomName) {
        this.bomName = bomName;
    }

    public String getFollowNum() {
        return followNum;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }
}
