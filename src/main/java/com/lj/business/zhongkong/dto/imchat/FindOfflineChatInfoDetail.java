/*
 * One stored chat entry with nine fields matching the message part of ChatInfoRequest (msgId,
 * type, senderFlag, content, resources, the three share fields and createTime) but no party
 * identifiers. FindOfflineChatInfoGroup holds these entries under a single memberNo.
 */
package com.lj.business.zhongkong.dto.imchat;

import com.lj.business.zhongkong.dto.BaseDto;

/**
 * 一条离线聊天记录
 */
public class FindOfflineChatInfoDetail extends BaseDto {

    private static final long serialVersionUID = 5699727641676643016L;

    /**
     * Named msgId, while ChatInfoRequest uses msgID, so the two types do not copy this field by
     * property name.
     */
    private String msgId;
    private String type;
    /**
     * type and senderFlag stay strings, matching ChatInfoRequest, so their values pass across
     * unchanged.
     */
    private String senderFlag;
    private String content;
    private String resources;
    private String shareTitle;
    private String shareDes;
    private String shareUrl;
    /**
     * Boxed Long, as in ChatInfoRequest, so it may be null, and sorting or comparing by it needs a
     * null check before unboxing.
     */
    private Long createTime;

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

    @Override
    public String toString() {
        // Prints all nine fields, including content, so logs contain the message text.
        return "FindOfflineChatInfoDetail [msgId=" + msgId + ", type=" + type + ", senderFlag=" + senderFlag + ", content=" + content + ", resources=" + resources + ", shareTitle=" + shareTitle + ", shareDes=" + shareDes + ", shareUrl=" + shareUrl + ", createTime=" + createTime + "]";
    }
}
