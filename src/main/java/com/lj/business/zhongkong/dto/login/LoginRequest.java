/*
 * Login request that adds a token, a timestamp, type and system strings and a version code to
 * BaseRequest, with no toString override of its own.
 */
package com.lj.business.zhongkong.dto.login;

import com.lj.business.zhongkong.dto.BaseRequest;

/**
 * 登录聊天服务器的请求
 */
public class LoginRequest extends BaseRequest {

    private static final long serialVersionUID = 1927819948207005655L;

    private String token;
    private long timestamp;
    /**
     * type and system are free strings, and nothing here limits their values.
     */
    private String type;
    private String system;
    /**
     * Primitive int, so it is 0 when unset, just as timestamp is for a long.
     */
    private int versionCode;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
