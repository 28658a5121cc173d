/*
 * Mutable bean for a message receipt with a result flag, a code, a message and a resend flag.
 */
package com.lj.im.ui.entity;

/**
 * 消息回执的内容: result 为 false 时 code 和 message 给出原因, resend 表示可以重发
 */
public class ResponseMsgBodyContent {

    /**
     * Both booleans default to false, so an instance built and never set reads as failed and not
     * resendable.
     */
    private boolean result;
    private String code;
    private String message;
    private boolean resend;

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

    public boolean isResend() {
        return resend;
    }

    public void setResend(boolean resend) {
        this.resend = resend;
    }
}
