/*
 * Request that adds a member code string and a boolean flag to BaseRequest.
 */
package com.lj.business.zhongkong.dto.guideclaim;

import com.lj.business.zhongkong.dto.BaseRequest;

/**
 * 认领客户的请求
 */
public class MemberClaimRequest extends BaseRequest {

    /**
     * Adds nothing to BaseDto; it differs from MemberClaimNotify only in its class name.
     */
    private static final long serialVersionUID = 6610911051752317467L;

    private String mbrCode;
    /**
     * Primitive boolean, so it stays false unless setFlag(true) is called; the getter uses the
     * isFlag form.
     */
    private boolean flag;

    public String getMbrCode() {
        return mbrCode;
    }

    public void setMbrCode(String mbrCode) {
        this.mbrCode = mbrCode;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
