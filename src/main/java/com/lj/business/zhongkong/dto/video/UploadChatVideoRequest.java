/*
 * Request content for uploading a chat video. It carries a message id and a content string on top
 * of the BaseRequest fields, and it travels as the JSON content of a code 109 message.
 */
package com.lj.business.zhongkong.dto.video;

import com.lj.business.zhongkong.dto.BaseRequest;

/**
 * 上传聊天视频的请求
 */
public class UploadChatVideoRequest extends BaseRequest {

    private static final long serialVersionUID = 6766451533032875216L;

    private String msgId;
    private String content;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
