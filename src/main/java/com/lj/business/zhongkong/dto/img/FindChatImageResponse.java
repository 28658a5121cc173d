/*
 * Adds a message id and a content string to BaseResponse; toString is inherited, so neither of
 * them appears in it.
 */
package com.lj.business.zhongkong.dto.img;

import com.lj.business.zhongkong.dto.BaseResponse;

/**
 * 原图下载的响应: content 为原图地址
 */
public class FindChatImageResponse extends BaseResponse {

    private static final long serialVersionUID = 4862193692043295594L;

    private String msgId;
    /**
     * A plain String, with nothing here checking that it is a URL.
     */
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
