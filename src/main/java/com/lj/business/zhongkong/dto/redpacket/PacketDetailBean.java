/*
 * Mutable bean for one red packet: its sender, counts, amounts and the per-receiver entries in
 * receiveList. Fields are filled through setters and read back through getters, with no validation
 * and no derived values. Amounts are plain longs and counts plain ints, so nothing here checks
 * that receivedAmount stays within totalAmount or that receivedCount matches the list size.
 * Instances nest inside ReceiveBean, and each list element is a ReceiveListBean.
 */
package com.lj.business.zhongkong.dto.redpacket;

import java.util.List;

public class PacketDetailBean {

    private String code;
    private String redPackId;
    private String status;
    /**
     * Numeric fields that are never set stay 0, so a 0 here cannot be told apart from a value that
     * was never supplied.
     */
    private int senderFlag;
    private String senderNoWx;
    private String redpackType;
    private int targetType;
    private String noWx;
    private int redpackCount;
    /**
     * amount and totalAmount are separate fields; neither is computed from the other or from the
     * receive entries.
     */
    private long amount;
    private long totalAmount;
    private int receivedCount;
    private long receivedAmount;
    private String content;
    /**
     * Null until set. The setter stores the caller's list reference and the getter returns that
     * same reference, so later changes to the list show through this bean.
     */
    private List<ReceiveListBean> receiveList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRedPackId() {
        return redPackId;
    }

    public void setRedPackId(String redPackId) {
        this.redPackId = redPackId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getSenderFlag() {
        return senderFlag;
    }

    public void setSenderFlag(int senderFlag) {
        this.senderFlag = senderFlag;
    }

    public String getSenderNoWx() {
        return senderNoWx;
    }

    public void setSenderNoWx(String senderNoWx) {
        this.senderNoWx = senderNoWx;
    }

    public String getRedpackType() {
        return redpackType;
    }

    public void setRedpackType(String redpackType) {
        this.redpackType = redpackType;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getNoWx() {
        return noWx;
    }

    public void setNoWx(String noWx) {
        this.noWx = noWx;
    }

    public int getRedpackCount() {
        return redpackCount;
    }

    public void setRedpackCount(int redpackCount) {
        this.redpackCount = redpackCount;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getReceivedCount() {
        return receivedCount;
    }

    public void setReceivedCount(int receivedCount) {
        this.receivedCount = receivedCount;
    }

    public long getReceivedAmount() {
        return receivedAmount;
    }

    public void setReceivedAmount(long receivedAmount) {
        this.receivedAmount = receivedAmount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ReceiveListBean> getReceiveList() {
        return receiveList;
    }

    public void setReceiveList(List<ReceiveListBean> receiveList) {
        this.receiveList = receiveList;
    }


    @Override
    public String toString() {
        // Null String fields print as 'null' inside quotes, and receiveList prints through the
        // list's own toString, which calls ReceiveListBean.toString on each element.
        return "PacketDetailBean{" +
                "code='" + code + '\'' +
                ", redPackId='" + redPackId + '\'' +
                ", status='" + status + '\'' +
                ", senderFlag=" + senderFlag +
                ", senderNoWx='" + senderNoWx + '\'' +
                ", redpackType='" + redpackType + '\'' +
                ", targetType=" + targetType +
                ", noWx='" + noWx + '\'' +
                ", redpackCount=" + redpackCount +
                ", amount=" + amount +
                ", totalAmount=" + totalAmount +
                ", receivedCount=" + receivedCount +
                ", receivedAmount=" + receivedAmount +
                ", content='" + content + '\'' +
                ", receiveList=" + receiveList +
                '}';
    }
}
