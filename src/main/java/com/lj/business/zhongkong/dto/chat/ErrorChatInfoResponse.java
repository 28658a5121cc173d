/*
 * Same shape as CancelChatInfoResponse, a BaseResponse plus one msgId string: only the class
 * differs, and its toString omits the id.
 */
package com.lj.business.zhongkong.dto.chat;

import com.lj.business.zhongkong.dto.BaseResponse;

/**
 * 聊天消息发送失败的响应
 */
public class ErrorChatInfoResponse extends BaseResponse {

    private static final long serialVersionUID = 1235031240844791349L;

    private String msgId;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
