/*
 * Record of one pause or give-up entry; every value in it, counts included, is a string.
 */
package com.zaldalin.jm.bean;

/**
 * 暂停(放弃)记录
 */
public class GiveUpDetailInfo {
    private String cfNo;
    private String createDate;
    /**
     * giveUpCount is a String and the only settable field, so a caller can replace it in place;
     * any arithmetic needs parsing first, with handling for non-numeric text.
     */
    private String giveUpCount;
    private String resean;
    private String checkResult;
    private String bomName;
    private String followNum;

    public String getCfNo() {
        return cfNo;
    }

    public String getCreateDate() {
        return createDate;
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

    public String getCheckResult() {
        return checkResult;
    }

    public String getBomName() {
        return bomName;
    }

    public String getFollowNum() {
        return followNum;
    }
}
