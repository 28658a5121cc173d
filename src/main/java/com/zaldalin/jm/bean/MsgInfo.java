/*
 * Holds one message with getters only. With no setters or constructor arguments, its private
 * fields can be set only through reflection, such as a JSON mapper, and otherwise stay null.
 */
package com.zaldalin.jm.bean;

/**
 * 消息
 */
public class MsgInfo {
    private String code;
    private String no;
    private String name;
    private String title;
    private String content;
    private String remark;
    private String createDate;
    /**
     * checkStatus is kept as text; no parsing or range check happens here.
     */
    private String checkStatus;
    private String abandonCode;
    /**
     * memberNo, memberName and photo describe one party and the three Sender fields another. They
     * are separate fields, so code must pick the right set for the side it shows.
     */
    private String memberNo;
    private String memberName;
    private String photo;
    private String memberNoSender;
    private String memberNameSender;
    private String photoSender;

    public String getCode() {
        return code;
    }

    public String getNo() {
        return no;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getAbandonCode() {
        return abandonCode;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getMemberNoSender() {
        return memberNoSender;
    }

    public String getMemberNameSender() {
        return memberNameSender;
    }

    public String getPhotoSender() {
        return photoSender;
    }
}
