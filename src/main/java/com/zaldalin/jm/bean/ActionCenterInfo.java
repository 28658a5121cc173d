/*
 * Holds one activity-center entry as read-only fields. It has no setters and no constructor of its
 * own, so values can only arrive by direct field access.
 */
package com.zaldalin.jm.bean;

/**
 * 活动中心的一个活动
 */
public class ActionCenterInfo {
    private String code;
    private String title;
    private String startDate;
    private String linkUrl;
    private String showImgAddr;
    /**
     * Both counts default to 0 when they are never filled.
     */
    private int readCount;
    private int shareCount;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getShowImgAddr() {
        return showImgAddr;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getShareCount() {
        return shareCount;
    }
}
