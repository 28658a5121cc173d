package com.zaldalin.shoponline.entity;

/**
 * The page's request to send a text message: the number and the text.
 */
public class JsSendSMSEntity {

    private String mobile;
    private String msg;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
