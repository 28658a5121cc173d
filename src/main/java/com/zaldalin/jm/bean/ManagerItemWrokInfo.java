package com.zaldalin.jm.bean;

import java.io.Serializable;

/**
 * A guide's work, as the shop manager sees it.
 */
public class ManagerItemWrokInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String shopNo;
    private String merchantNo;
    private String memberNoGm;
    private String memberNameGm;
    private String headAddress;
    private double ratioWork;

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getMemberNoGm() {
        return memberNoGm;
    }

    public void setMemberNoGm(String memberNoGm) {
        this.memberNoGm = memberNoGm;
    }

    public String getMemberNameGm() {
        return memberNameGm;
    }

    public void setMemberNameGm(String memberNameGm) {
        this.memberNameGm = memberNameGm;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }

    public double getRatioWork() {
        return ratioWork;
    }

    public void setRatioWork(double ratioWork) {
        this.ratioWork = ratioWork;
    }
}
