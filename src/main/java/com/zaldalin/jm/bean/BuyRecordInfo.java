/*
 * Plain record of one purchase row with getters, setters and a toString for logging. It is not
 * Serializable and has no equals or hashCode, so two instances with identical fields still compare
 * by identity.
 */
package com.zaldalin.jm.bean;

public class BuyRecordInfo {
    private String cfNo;
    private String code;
    /**
     * endDate and deliverTime are stored as Strings; this class neither parses nor validates them.
     */
    private String endDate;
    private int followNum;
    /**
     * A long, so it holds whole values beyond int range but no fractional part; it defaults to 0
     * when never set.
     */
    private long orderAmount;
    private String deliverTime;
    private String bomName;
    private String remark;
    private String remark2;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
    }

    public String getCfNo() {
        return cfNo;
    }

    public void setCfNo(String cfNo) {
        this.cfNo = cfNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public long getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(long orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getBomName() {
        return bomName;
    }

    public void setBomName(String bomName) {
        this.bomName = bomName;
    }

    public String getRemark2() {
        return remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, e.g. cfNo='null', because string
        // concatenation turns a null reference into "null".
        return "BuyRecordInfo{" +
                "cfNo='" + cfNo + '\'' +
                ", code='" + code + '\'' +
                ", endDate='" + endDate + '\'' +
                ", followNum=" + followNum +
                ", orderAmount=" + orderAmount +
                ", deliverTime='" + deliverTime + '\'' +
                ", bomName='" + bomName + '\'' +
                ", remark='" + remark + '\'' +
                ", remark2='" + remark2 + '\'' +
                '}';
    }
}
