/*
 * Read-only view of one sent push: date, title and content as text, filled only by reflection.
 */
package com.zaldalin.jm.bean;

/**
 * 推送记录
 */
public class PushRecordInfo {
    private String pushDate;
    private String msgTitle;
    private String msgContent;

    public String getPushDate() {
        return pushDate;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }
}
