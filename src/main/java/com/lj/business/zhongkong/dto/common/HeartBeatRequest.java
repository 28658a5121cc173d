/*
 * Adds one long timestamp to BaseRequest; unset, it reads 0, the same type LoginRequest uses for
 * its timestamp.
 */
package com.lj.business.zhongkong.dto.common;

import com.lj.business.zhongkong.dto.BaseRequest;

/**
 * 心跳请求
 */
public class HeartBeatRequest extends BaseRequest {

    private static final long serialVersionUID = 4221003649786040913L;

    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
