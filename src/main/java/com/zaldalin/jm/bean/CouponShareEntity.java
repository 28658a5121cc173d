/*
 * Mutable holder of the four identifiers that make up a coupon share link; each has a setter, so
 * callers fill the object before it is written out.
 */
package com.zaldalin.jm.bean;

/**
 * The params of a coupon share url, written as JSON.
 */
public class CouponShareEntity {
    private String ruleNo;
    private String merchantNo;
    private String shopNo;
    /**
     * Any field left unset stays null; whether a null appears in the output depends on the
     * serializer that writes it.
     */
    private String memberNoGm;

    public String getRuleNo() {
        return ruleNo;
    }

    public void setRuleNo(String ruleNo) {
        this.ruleNo = ruleNo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getMemberNoGm() {
        return memberNoGm;
    }

    public void setMemberNoGm(String memberNoGm) {
        this.memberNoGm = memberNoGm;
    }
}
