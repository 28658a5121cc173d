/*
 * Mutable bean for a coupon shared into chat, grouping the sender's noWx and nickNameWx, the shop
 * and coupon text, the use scope and two URLs. All nine fields are strings with no checks and
 * start null.
 */
package com.lj.im.ui.entity;

/**
 * 分享到聊天的优惠券
 */
public class ImCouponInfo {

    private String noWx;
    private String nickNameWx;
    private String shopName;
    private String title;
    private String remark;
    /**
     * Separate from remark; both are free text and nothing here links one to the other.
     */
    private String couponRemark;
    private String useScope;
    /**
     * URL strings are stored as given; nothing here checks or loads them.
     */
    private String merchantLogoUrl;
    private String resultUrl;

    public String getNoWx() {
        return noWx;
    }

    public void setNoWx(String noWx) {
        this.noWx = noWx;
    }

    public String getNickNameWx() {
        return nickNameWx;
    }

    public void setNickNameWx(String nickNameWx) {
        this.nickNameWx = nickNameWx;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCouponRemark() {
        return couponRemark;
    }

    public void setCouponRemark(String couponRemark) {
        this.couponRemark = couponRemark;
    }

    public String getUseScope() {
        return useScope;
    }

    public void setUseScope(String useScope) {
        this.useScope = useScope;
    }

    public String getMerchantLogoUrl() {
        return merchantLogoUrl;
    }

    public void setMerchantLogoUrl(String merchantLogoUrl) {
        this.merchantLogoUrl = merchantLogoUrl;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }
}
