/*
 * Read-only consumption record line holding the coupon name, the coupon number and the use date,
 * kept as an unparsed string.
 */
package com.zaldalin.jm.bean;

/**
 * 一条核销记录
 */
public class ConsumRecordItem {
    private String couponName;
    private String couponNo;
    private String useDate;

    public String getCouponName() {
        return couponName;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getUseDate() {
        return useDate;
    }
}
