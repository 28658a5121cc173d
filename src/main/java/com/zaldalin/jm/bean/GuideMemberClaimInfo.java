/*
 * Read-only member row for the claim list, carrying the member's code, alias, sex, head image,
 * WeChat number and nicknames, together with memberNoGm and memberNameGm.
 */
package com.zaldalin.jm.bean;

/**
 * A member to claim. flag tells whether the member is claimed; the times are epoch milliseconds.
 */
public class GuideMemberClaimInfo {
    private String mbrCode;
    private String alias;
    private String sex;
    private String headAddress;
    private String noWx;
    private String nickNameWx;
    private String nickNameRemarkWx;
    private String memberNoGm;
    private String memberNameGm;
    /**
     * flag is a primitive boolean exposed as getFlag rather than isFlag, so a missing value reads
     * as false, meaning unclaimed.
     */
    private boolean flag;
    /**
     * Both times are primitive longs that default to 0, so an unset time formats as the epoch
     * start rather than as absent.
     */
    private long claimTime;
    private long createTime;

    public String getMbrCode() {
        return mbrCode;
    }

    public String getAlias() {
        return alias;
    }

    public String getSex() {
        return sex;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public String getNoWx() {
        return noWx;
    }

    public String getNickNameWx() {
        return nickNameWx;
    }

    public String getNickNameRemarkWx() {
        return nickNameRemarkWx;
    }

    public String getMemberNoGm() {
        return memberNoGm;
    }

    public String getMemberNameGm() {
        return memberNameGm;
    }

    public boolean getFlag() {
        return flag;
    }

    public long getClaimTime() {
        return claimTime;
    }

    public long getCreateTime() {
        return createTime;
    }
}
