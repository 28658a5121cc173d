/*
 * Plain holder that pairs a message id with its ChatContentState and a ResponseMsgBodyContent.
 */
package com.lj.im.ui.entity;

/**
 * description: 消息发送状态显示实体类
 * <p>
 */

public class ChatMsgStatusEntity {

    private String msgid;
    private ChatContentState msgStatus;
    private ResponseMsgBodyContent msgContent;

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public ChatContentState getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(ChatContentState msgStatus) {
        this.msgStatus = msgStatus;
    }

    public ResponseMsgBodyContent getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(ResponseMsgBodyContent msgContent) {
        this.msgContent = msgContent;
    }

    /**
     * Null fields print as "null". msgStatus and msgContent print through their own toString.
     */
    @Override
    public String toString() {

        return "ChatMsgStatusEntity"
                + "   msgid:" + msgid
                + "      msgStatus:" + msgStatus
                + "      msgContent:" + msgContent;
    }
}
