/*
 * Describes a coupon sent to a client and has a nested Params class that holds the fields for a
 * send request. The outer class has getters only and is Serializable, so lists of it can go into
 * an Intent. Params has getters and setters and is not Serializable. Both classes use the same
 * names for shopName, noWx, nickNameWx, useScope and couponRemark, but these are separate fields
 * in separate objects, and nothing copies values between them.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;

/**
 * A coupon sent to a client. Lists of it travel in Intents as "coupons".
 */
public class PushCouponInfo implements Serializable {
    /**
     * serialVersionUID is fixed at 1, so adding or removing a field does not by itself stop Java
     * serialization from reading back an object written earlier. Changing a field's type can still
     * break it.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    private String shopName;
    private String noWx;
    private String nickNameWx;
    private String remark;
    private String couponRemark;
    private String useScope;
    private String merchantLogoUrl;
    /**
     * resultUrl and result_url are two distinct fields. Nothing here copies one into the other, so
     * either may be null while the other holds a value, and a reader must check both.
     */
    private String resultUrl;
    private String result_url;

    public String getTitle() {
        return title;
    }

    public String getShopName() {
        return shopName;
    }

    public String getNoWx() {
        return noWx;
    }

    public String getNickNameWx() {
        return nickNameWx;
    }

    public String getRemark() {
        return remark;
    }

    public String getCouponRemark() {
        return couponRemark;
    }

    public String getUseScope() {
        return useScope;
    }

    public String getMerchantLogoUrl() {
        return merchantLogoUrl;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public String getResult_url() {
        return result_url;
    }

    /**
     * Params is a static nested class, so it holds no reference to a PushCouponInfo and can be
     * built on its own. Each field is null until its setter runs.
     */
    public static class Params {
        private String merchantNo;
        private String merchantName;
        private String shopNo;
        private String shopName;
        private String memberNoGm;
        private String memberNameGm;
        private String memberNo;
        private String memberName;
        private String nickNameWx;
        private String noWx;
        /**
         * ruleNo has no counterpart in the outer class, so it exists only on this request side.
         */
        private String ruleNo;
        private String useScope;
        private String couponRemark;

        public String getMerchantNo() {
            return merchantNo;
        }

        public void setMerchantNo(String merchantNo) {
            this.merchantNo = merchantNo;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getShopNo() {
            return shopNo;
        }

        public void setShopNo(String shopNo) {
            this.shopNo = shopNo;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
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

        public String getMemberNo() {
            return memberNo;
        }

        public void setMemberNo(String memberNo) {
            this.memberNo = memberNo;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getNickNameWx() {
            return nickNameWx;
        }

        public void setNickNameWx(String nickNameWx) {
            this.nickNameWx = nickNameWx;
        }

        public String getNoWx() {
            return noWx;
        }

        public void setNoWx(String noWx) {
            this.noWx = noWx;
        }

        public String getRuleNo() {
            return ruleNo;
        }

        public void setRuleNo(String ruleNo) {
            this.ruleNo = ruleNo;
        }

        public String getUseScope() {
            return useScope;
        }

        public void setUseScope(String useScope) {
            this.useScope = useScope;
        }

        public String getCouponRemark() {
            return couponRemark;
        }

        public void setCouponRemark(String couponRemark) {
            this.couponRemark = couponRemark;
        }
    }
}
