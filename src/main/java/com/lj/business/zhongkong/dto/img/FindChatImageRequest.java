/*
 * Request that adds a message id and a numeric type to BaseRequest.
 */
package com.lj.business.zhongkong.dto.img;

import com.lj.business.zhongkong.dto.BaseRequest;

/**
 * 请求下载原图
 */
public class FindChatImageRequest extends BaseRequest {

    private static final long serialVersionUID = 3128771377329797969L;

    private String msgId;
    /**
     * Primitive int, so it is 0 when unset; here type is numeric, whereas chat messages carry type
     * as a String.
     */
    private int type;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
