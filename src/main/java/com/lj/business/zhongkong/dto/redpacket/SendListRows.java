/*
 * A plain holder for one sent red packet: its type as a raw int, its send date as text, and its
 * amount.
 */
package com.lj.business.zhongkong.dto.redpacket;

/**
 * 一个发出的红包
 */
public class SendListRows {

    private int redpackType;
    private String sendDate;
    /**
     * Unlike the long totals of SendListEntity, each row keeps its amount as a float.
     */
    private float totalAmount;

    public int getRedpackType() {
        return redpackType;
    }

    public void setRedpackType(int redpackType) {
        this.redpackType = redpackType;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }
}
