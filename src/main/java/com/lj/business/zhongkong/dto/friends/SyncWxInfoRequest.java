/*
 * Request naming one contact by memberNoGm, memberNo and noWx, plus a version; SyncWxInfoResponse
 * has memberNo, noWx and version fields of the same names.
 */
package com.lj.business.zhongkong.dto.friends;

import com.lj.business.zhongkong.dto.BaseRequest;

/**
 * 同步一个联系人的微信信息
 */
public class SyncWxInfoRequest extends BaseRequest {

    private static final long serialVersionUID = 8601557271991041825L;

    private String memberNoGm;
    private String memberNo;
    private String noWx;
    /**
     * Primitive long, so a request that never sets it reads 0.
     */
    private long version;

    public String getMemberNoGm() {
        return memberNoGm;
    }

    public void setMemberNoGm(String memberNoGm) {
        this.memberNoGm = memberNoGm;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getNoWx() {
        return noWx;
    }

    public void setNoWx(String noWx) {
        this.noWx = noWx;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
