/*
 * Adds a single message id to BaseRequest with no checks on it; CancelChatInfoResponse holds an id
 * field of the same name.
 */
package com.lj.business.zhongkong.dto.chat;

import com.lj.business.zhongkong.dto.BaseRequest;

/**
 * 撤回聊天消息的请求
 */
public class CancelChatInfoRequest extends BaseRequest {

    private static final long serialVersionUID = 7793596619424731474L;

    private String msgId;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
