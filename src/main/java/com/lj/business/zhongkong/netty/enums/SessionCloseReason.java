/*
 * Lists the reasons a session can be closed; NORMAL is the only value.
 */
package com.lj.business.zhongkong.netty.enums;

/**
 * 关闭会话的原因
 */
public enum SessionCloseReason {
    NORMAL
}
