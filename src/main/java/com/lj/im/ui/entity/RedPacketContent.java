/*
 * Mutable bean for a red packet's content: order number, amount, description and status, with no
 * checks on any value.
 */
package com.lj.im.ui.entity;

/**
 * 红包消息的内容
 */
public class RedPacketContent {

    private String orderNo;
    /**
     * A double amount, so decimal values such as 0.1 are stored inexactly; status is a String, not
     * a number.
     */
    private double amt;
    private String des;
    private String status;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
