/*
 * Represents one chat message as a row in a multi-type list. Server fields such as the ids, type,
 * content and share data sit beside display-only state such as showTimeStamp, timeStamp, local
 * file paths, picture bounds and voice length. getItemType turns the type string and chatDirect
 * into a layout id through ChatContentType. compareTo orders messages by createTime so that lists
 * can be sorted chronologically. Instances are built from a ChatInfoRequest, copied from another
 * entity, filled from every field at once, or left empty and filled through the setters.
 */
package com.lj.im.ui.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lj.business.zhongkong.dto.chat.ChatInfoRequest;

/**
 * @Description: 聊天界面 聊天内容实体
 */
public class ChatContentEntity implements MultiItemEntity, Comparable<ChatContentEntity> {

    /**
     * Local row id, null until set; only setId and the all-fields constructor assign it.
     */
    private Long id;

    private String msgID;

    private String alias;
    private String memberNoGm;
    private String noWxGm;
    private String memberNo;
    private String noWx;
    private String type;
    private String senderFlag;

    /**
     * Starts as an empty string, so only the no-argument constructor yields non-null content by
     * default; every other constructor overwrites it with the value it receives, null included.
     */
    private String content = "";
    private String resources;
    private String shareTitle;
    private String shareDes;
    private String shareUrl;

    /**
     * Boxed Long that compareTo unboxes, so both messages must have a non-null createTime before
     * sorting, or a NullPointerException is thrown.
     */
    private Long createTime;

    private int unReadCount;

    /**
     * Defaults to SEND, and getItemType treats every value other than RECEIVE, null included, as
     * the send-side layout.
     */
    private ChatDirect chatDirect = ChatDirect.SEND;

    /**
     * No constructor sets this flag or timeStamp, so both keep their defaults (false, null) until
     * their setters run, even on a copy.
     */
    private boolean showTimeStamp;

    /**
     * Defaults to SUCCESS, which is the state a request-built or no-argument entity reports until
     * changed.
     */
    private ChatContentState chatContentState = ChatContentState.SUCCESS;

    /**
     * 本地路径  发送图片/聊天路径 语音地址
     */
    private String resourceLocalPath;

    /**
     * 缩略图 本地路径
     */
    private String picThumbPath;

    /**
     * 界面展示时间
     */
    private String timeStamp;

    /**
     * 是否 选中
     */
    private boolean isUnCheck;

    /**
     * 图片最大宽度
     */
    private int picMaxWidth;

    /**
     * 图片最大高度
     */
    private int picMaxHeight;

    /**
     * 语音长度
     */
    private int voiceTimeLength;

    /**
     * 缓存的语音的后缀
     */
    private String suffix;

    /**
     * Copies only the server-side fields through the setters. id, unReadCount, local paths,
     * picture bounds and voice length keep their defaults, and chatDirect and chatContentState
     * stay SEND and SUCCESS. Passing null throws a NullPointerException on the first getter call.
     */
    public ChatContentEntity(ChatInfoRequest chatInfoRequest) {
        setMsgID(chatInfoRequest.getMsgID());
        setMemberNoGm(chatInfoRequest.getMemberNoGm());
        setNoWxGm(chatInfoRequest.getNoWxGm());
        setNoWx(chatInfoRequest.getNoWx());
        setAlias(chatInfoRequest.getAlias());
        setMemberNo(chatInfoRequest.getMemberNo());
        setType(chatInfoRequest.getType());
        setSenderFlag(chatInfoRequest.getSenderFlag());
        setContent(chatInfoRequest.getContent());
        setShareTitle(chatInfoRequest.getShareTitle());
        setShareDes(chatInfoRequest.getShareDes());
        setShareUrl(chatInfoRequest.getShareUrl());
        setCreateTime(chatInfoRequest.getCreateTime());
        setResources(chatInfoRequest.getResources());
    }

    /**
     * Field-by-field copy of every field except id, showTimeStamp and timeStamp, so the copy
     * starts with a null id, showTimeStamp false and timeStamp null. Strings and enums are shared
     * references, which is harmless because both types are immutable.
     */
    public ChatContentEntity(ChatContentEntity chatContentEntity) {
        this.msgID = chatContentEntity.getMsgID();
        this.alias = chatContentEntity.getAlias();
        this.memberNoGm = chatContentEntity.getMemberNoGm();
        this.noWxGm = chatContentEntity.getNoWxGm();
        this.memberNo = chatContentEntity.getMemberNo();
        this.noWx = chatContentEntity.getNoWx();
        this.type = chatContentEntity.getType();
        this.content = chatContentEntity.getContent();
        this.resources = chatContentEntity.getResources();
        this.shareTitle = chatContentEntity.getShareTitle();
        this.shareDes = chatContentEntity.getShareDes();
        this.shareUrl = chatContentEntity.getShareUrl();
        this.createTime = chatContentEntity.getCreateTime();
        this.senderFlag = chatContentEntity.getSenderFlag();
        this.unReadCount = chatContentEntity.getUnReadCount();
        this.chatDirect = chatContentEntity.getChatDirect();
        this.chatContentState = chatContentEntity.getChatContentState();
        this.resourceLocalPath = chatContentEntity.getResourceLocalPath();
        this.picThumbPath = chatContentEntity.getPicThumbPath();
        this.isUnCheck = chatContentEntity.getIsUnCheck();
        this.picMaxWidth = chatContentEntity.getPicMaxWidth();
        this.picMaxHeight = chatContentEntity.getPicMaxHeight();
        this.voiceTimeLength = chatContentEntity.getVoiceTimeLength();
        this.suffix = chatContentEntity.getSuffix();
    }

    /**
     * Sets every field except showTimeStamp and timeStamp. The parameter order differs from the
     * field order (id comes after senderFlag), so callers must match this signature rather than
     * the declarations above.
     */
    public ChatContentEntity(String msgID, String alias, String memberNoGm, String noWxGm, String memberNo, String noWx, String type, String content, String resources, String shareTitle, String shareDes, String shareUrl, Long createTime, String senderFlag, Long id,
            int unReadCount, ChatDirect chatDirect, ChatContentState chatContentState, String resourceLocalPath, String picThumbPath, boolean isUnCheck, int picMaxWidth, int picMaxHeight, int voiceTimeLength, String suffix) {
        this.msgID = msgID;
        this.alias = alias;
        this.memberNoGm = memberNoGm;
        this.noWxGm = noWxGm;
        this.memberNo = memberNo;
        this.noWx = noWx;
        this.type = type;
        this.content = content;
        this.resources = resources;
        this.shareTitle = shareTitle;
        this.shareDes = shareDes;
        this.shareUrl = shareUrl;
        this.createTime = createTime;
        this.senderFlag = senderFlag;
        this.id = id;
        this.unReadCount = unReadCount;
        this.chatDirect = chatDirect;
        this.chatContentState = chatContentState;
        this.resourceLocalPath = resourceLocalPath;
        this.picThumbPath = picThumbPath;
        this.isUnCheck = isUnCheck;
        this.picMaxWidth = picMaxWidth;
        this.picMaxHeight = picMaxHeight;
        this.voiceTimeLength = voiceTimeLength;
        this.suffix = suffix;
    }

    public ChatContentEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public ChatDirect getChatDirect() {
        return chatDirect;
    }

    public void setChatDirect(ChatDirect chatDirect) {
        this.chatDirect = chatDirect;
    }

    public boolean isShowTimeStamp() {
        return showTimeStamp;
    }

    public void setShowTimeStamp(boolean showTimeStamp) {
        this.showTimeStamp = showTimeStamp;
    }

    public ChatContentState getChatContentState() {
        return chatContentState;
    }

    public void setChatContentState(ChatContentState chatContentState) {
        this.chatContentState = chatContentState;
    }

    public String getResourceLocalPath() {
        return resourceLocalPath;
    }

    public void setResourceLocalPath(String resourceLocalPath) {
        this.resourceLocalPath = resourceLocalPath;
    }

    public String getPicThumbPath() {
        return picThumbPath;
    }

    public void setPicThumbPath(String picThumbPath) {
        this.picThumbPath = picThumbPath;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * isUnCheck/setUnCheck and getIsUnCheck/setIsUnCheck read and write the same isUnCheck field,
     * so either pair may be used.
     */
    public boolean isUnCheck() {
        return isUnCheck;
    }

    public void setUnCheck(boolean unCheck) {
        isUnCheck = unCheck;
    }

    public int getPicMaxWidth() {
        return picMaxWidth;
    }

    public void setPicMaxWidth(int picMaxWidth) {
        this.picMaxWidth = picMaxWidth;
    }

    public int getPicMaxHeight() {
        return picMaxHeight;
    }

    public void setPicMaxHeight(int picMaxHeight) {
        this.picMaxHeight = picMaxHeight;
    }

    public int getVoiceTimeLength() {
        return voiceTimeLength;
    }

    public void setVoiceTimeLength(int voiceTimeLength) {
        this.voiceTimeLength = voiceTimeLength;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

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

    public boolean getIsUnCheck() {
        return this.isUnCheck;
    }

    public void setIsUnCheck(boolean isUnCheck) {
        this.isUnCheck = isUnCheck;
    }

    /**
     * Walks ChatContentType.values() in declaration order and returns as soon as a constant's
     * isCurrentType accepts getType(). That constant's receive layout id is chosen when chatDirect
     * is RECEIVE, otherwise its send layout id. If two constants accept the same type string, the
     * earlier declared one wins.
     */
    @Override
    public int getItemType() {
        int rvType = 0;
        for (ChatContentType chatContentType : ChatContentType.values()) {
            if (chatContentType.isCurrentType(getType())) {
                if (chatDirect == ChatDirect.RECEIVE) {
                    rvType = chatContentType.getRvReceiveType();
                } else {
                    rvType = chatContentType.getRvSendType();
                }
                return rvType;
            }
        }
        // Reached only when no constant matched, where rvType is still 0, so an unknown or null
        // type falls back to ChatContentType.NULL's send layout whatever the direction.
        if (rvType == 0) {
            rvType = ChatContentType.NULL.getRvSendType();
        }

        return rvType;
    }

    /**
     * 消息时间排序
     */
    @Override
    public int compareTo(ChatContentEntity o2) {
        // Ascending order: a message created at 1000 sorts before one at 2000, and equal times
        // compare as 0, so a stable sort keeps their existing order.
        return Long.compare(this.getCreateTime(), o2.getCreateTime());
    }

    @Override
    public String toString() {
        // Lists every field, display-only state included, so the text is for logging and debugging
        // rather than for equality or parsing.
        return "ChatContentEntity{" +
                "msgID='" + msgID + '\'' +
                ", alias='" + alias + '\'' +
                ", memberNoGm='" + memberNoGm + '\'' +
                ", noWxGm='" + noWxGm + '\'' +
                ", memberNo='" + memberNo + '\'' +
                ", noWx='" + noWx + '\'' +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", resources='" + resources + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareDes='" + shareDes + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", createTime=" + createTime +
                ", senderFlag='" + senderFlag + '\'' +
                ", id=" + id +
                ", unReadCount=" + unReadCount +
                ", chatDirect=" + chatDirect +
                ", showTimeStamp=" + showTimeStamp +
                ", chatContentState=" + chatContentState +
                ", resourceLocalPath='" + resourceLocalPath + '\'' +
                ", picThumbPath='" + picThumbPath + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", isUnCheck=" + isUnCheck +
                ", picMaxWidth=" + picMaxWidth +
                ", picMaxHeight=" + picMaxHeight +
                ", voiceTimeLength=" + voiceTimeLength +
                ", suffix='" + suffix + '\'' +
                '}';
    }
}
