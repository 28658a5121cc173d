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
    private int readCount;
    private int shareCount;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getShowImgAddr() {
        return showImgAddr;
    }

    public void setShowImgAddr(String showImgAddr) {
        this.showImgAddr = showImgAddr;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }
}
