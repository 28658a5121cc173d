/*
 * Every method returns a fresh random UUID with its dashes removed. The three names differ only in
 * what callers use the id for.
 */
package com.lj.business.zhongkong.netty.util;

import java.util.UUID;

/**
 * 生成消息ID: 32位不带横线的UUID, 每次调用都不同
 */
public class MessageIdGenerator {

    public static String nextId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String generateId() {
        return nextId();
    }

    /**
     * 聊天消息的ID, 发送、回执和撤回都用它找到同一条消息
     */
    public static String generateMsgId() {
        return nextId();
    }
}
