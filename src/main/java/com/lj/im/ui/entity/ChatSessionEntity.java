/*
 * Mutable data holder for one session row. It holds the member and WeChat keys of both sides, the
 * latest message's id, type, sender flag, content, resources and share fields, its creation time,
 * and the unread count. clone makes a field-by-field copy. toString prints only some of the
 * fields.
 */
package com.lj.im.ui.entity;

/**
 * 聊天会话: 每个客户一行, 存在 CHAT_SESSION_ENTITY 表, memberNo 唯一; count 为未读消息数
 */
public class ChatSessionEntity implements Cloneable {

    /**
     * A boxed Long, so it can be null, unlike count.
     */
    private Long id;
    private String memberNoGm;
    private String noWxGm;
    private String memberNo;
    private String noWx;
    private String noWxName;
    private String noWxAvatar;
    private String msgId;
    private String type;
    private String senderFlag;
    private String content;
    private String resources;
    private String shareTitle;
    private String shareDes;
    private String shareUrl;
    /**
     * Boxed, so it may be null; unboxing a null value throws.
     */
    private Long createTime;
    /**
     * A primitive, so a new entity starts at 0.
     */
    private int count;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMemberNoGm() {
        return memberNoGm;
    }

    public void setMemberNoGm(String memberNoGm) {
        this.memberNoGm = memberNoGm;
    }

    public String getNoWxGm() {
        return noWxGm;
    }

    public void setNoWxGm(String noWxGm) {
        this.noWxGm = noWxGm;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getNoWx() {
        return noWx;
    }

    public void setNoWx(String noWx) {
        this.noWx = noWx;
    }

    public String getNoWxName() {
        return noWxName;
    }

    public void setNoWxName(String noWxName) {
        this.noWxName = noWxName;
    }

    public String getNoWxAvatar() {
        return noWxAvatar;
    }

    public void setNoWxAvatar(String noWxAvatar) {
        this.noWxAvatar = noWxAvatar;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSenderFlag() {
        return senderFlag;
    }

    public void setSenderFlag(String senderFlag) {
        this.senderFlag = senderFlag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResources() {
        return resources;
    }

    public void setResources(String resources) {
        this.resources = resources;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDes() {
        return shareDes;
    }

    public void setShareDes(String shareDes) {
        this.shareDes = shareDes;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public ChatSessionEntity clone() {
        try {
            return (ChatSessionEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch is not reached; AssertionError marks
            // that.
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        // This leaves out noWxGm, noWxAvatar, senderFlag, resources and the three share fields.
        return "ChatSessionEntity [id=" + id + ", memberNoGm=" + memberNoGm + ", memberNo=" + memberNo + ", noWx=" + noWx
                + ", noWxName=" + noWxName + ", msgId=" + msgId + ", type=" + type + ", content=" + content
                + ", createTime=" + createTime + ", count=" + count + "]";
    }
}
