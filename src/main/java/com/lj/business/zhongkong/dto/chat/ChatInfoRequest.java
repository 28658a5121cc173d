/*
 * Plain holder for one chat message: fourteen settable fields with no checks or defaults, covering
 * two sets of party identifiers (memberNoGm/noWxGm and memberNo/noWx), message kind and sender
 * flag as strings, body and resource text, three share fields and a creation time. Its toString
 * prints every field, so logging an instance writes out the full message content.
 */
package com.lj.business.zhongkong.dto.chat;

import com.lj.business.zhongkong.dto.BaseRequest;

/**
 * 聊天消息: 发出和收到的都用这个对象
 */
public class ChatInfoRequest extends BaseRequest {

    private static final long serialVersionUID = 8203538892177589181L;

    /**
     * The property name is msgID, which differs in case from the msgId of CancelChatInfoRequest,
     * FindChatImageRequest and FindOfflineChatInfoDetail.
     */
    private String msgID;
    private String alias;
    /**
     * The Gm-suffixed pair and the plain memberNo/noWx pair are separate fields, and nothing here
     * links or validates them.
     */
    private String memberNoGm;
    private String noWxGm;
    private String memberNo;
    private String noWx;
    /**
     * type and senderFlag are free strings, and nothing here limits their values.
     */
    private String type;
    private String senderFlag;
    private String content;
    private String resources;
    /**
     * Share title, description and URL are independent strings, with no check that they are set
     * together.
     */
    private String shareTitle;
    private String shareDes;
    private String shareUrl;
    /**
     * This is a boxed Long, unlike the primitive long createTime in WxContactInfo, so it stays
     * null when not set, and unboxing that null throws NullPointerException.
     */
    private Long createTime;

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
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

    @Override
    public String toString() {
        // Concatenates all fourteen fields, including content and shareUrl; null values print as
        // the text null.
        return "ChatInfoRequest [msgID=" + msgID + ", alias=" + alias + ", memberNoGm=" + memberNoGm + ", noWxGm=" + noWxGm + ", memberNo=" + memberNo + ", noWx=" + noWx + ", type=" + type + ", senderFlag=" + senderFlag + ", content=" + content + ", resources=" + resources + ", shareTitle=" + shareTitle + ", shareDes=" + shareDes + ", shareUrl=" + shareUrl + ", createTime=" + createTime + "]";
    }
}
