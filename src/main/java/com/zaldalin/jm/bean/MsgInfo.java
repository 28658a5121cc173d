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
    private String checkStatus;
    private String abandonCode;
    private String memberNo;
    private String memberName;
    private String photo;
    private String memberNoSender;
    private String memberNameSender;
    private String photoSender;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getAbandonCode() {
        return abandonCode;
    }

    public void setAbandonCode(String abandonCode) {
        this.abandonCode = abandonCode;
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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getMemberNoSender() {
        return memberNoSender;
    }

    public void setMemberNoSender(String memberNoSender) {
        this.memberNoSender = memberNoSender;
    }

    public String getMemberNameSender() {
        return memberNameSender;
    }

    public void setMemberNameSender(String memberNameSender) {
        this.memberNameSender = memberNameSender;
    }

    public String getPhotoSender() {
        return photoSender;
    }

    public void setPhotoSender(String photoSender) {
        this.photoSender = photoSender;
    }
}
