/*
 * Base for responses: adds a success flag, a code and a message to BaseDto, and SyncWxInfoResponse
 * embeds this toString in its own.
 */
package com.lj.business.zhongkong.dto;

import com.lj.business.zhongkong.dto.BaseDto;

/**
 * 响应基础类: result 为 true 表示请求成功, 失败时 code 和 message 给出原因
 */
public class BaseResponse extends BaseDto {

    private static final long serialVersionUID = 6191434873967726648L;

    /**
     * Primitive, so it stays false until setResult is called.
     */
    private boolean result;
    private String code;
    private String message;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Lists only these three fields; subclass fields appear only where a subclass overrides
        // toString.
        return "BaseResponse [result=" + result + ", code=" + code + ", message=" + message + "]";
    }
}
