/*
 * Summarises one message type with its latest content text. unReadNum is an int, so it reads 0
 * when no value was set.
 */
package com.zaldalin.jm.bean;

/**
 * 消息类型
 */
public class MsgTypeInfo {
    private String msgType;
    private String msgTypeName;
    private String content;
    private int unReadNum;

    public String getMsgType() {
        return msgType;
    }

    public String getMsgTypeName() {
        return msgTypeName;
    }

    public String getContent() {
        return content;
    }

    public int getUnReadNum() {
        return unReadNum;
    }
}
