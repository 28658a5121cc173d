/*
 * Adds a message id to BaseResponse; the inherited toString omits it, so logs show only result,
 * code and message.
 */
package com.lj.business.zhongkong.dto.chat;

import com.lj.business.zhongkong.dto.BaseResponse;

/**
 * 撤回聊天消息的通知
 */
public class CancelChatInfoResponse extends BaseResponse {

    private static final long serialVersionUID = 3934047833054716002L;

    private String msgId;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
