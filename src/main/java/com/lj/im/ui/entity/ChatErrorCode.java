package com.lj.im.ui.entity;

/**
 * description: 聊天相关错误码
 * <p>
 */

public class ChatErrorCode {

    //未登录
    public static final String CODE_NOT_LOGIN = "102001";

    //您发送的信息包含敏感信息
    public static final String CODE_SENSITIVE_WORD = "102010";

    //消息接收失败
    public static final String CODE_MSG_RECEPTION_FAILURE = "102011";

    //找不到此用户
    public static final String CODE_CUSTOMER_NOT_EXIST = "200041";

}
