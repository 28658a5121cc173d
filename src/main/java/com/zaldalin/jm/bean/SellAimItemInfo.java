/*
 * One order with buyer name, image address and creation date. orderAmount is in fen, so 9900 means
 * 99.00 yuan, and it reads 0 if absent.
 */
package com.zaldalin.jm.bean;

/**
 * An order; orderAmount is in fen.
 */
public class SellAimItemInfo {
    private String memberName;
    private String imgAddr;
    private String createDate;
    private long orderAmount;

    public String getMemberName() {
        return memberName;
    }

    public String getImgAddr() {
        return imgAddr;
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getOrderAmount() {
        return orderAmount;
    }
}
