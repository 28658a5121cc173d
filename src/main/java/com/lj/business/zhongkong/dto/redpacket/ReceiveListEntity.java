/*
 * Pairs the list of received red-packet rows with a nested OtherData object that wraps the total.
 * SendListEntity keeps its total as a plain long instead, so the two reply shapes are not
 * interchangeable.
 */
package com.lj.business.zhongkong.dto.redpacket;

import java.util.List;

/**
 * 收到的红包记录: otherData 里是收到总额(分)
 */
public class ReceiveListEntity {

    private OtherData otherData;
    private List<ReceiveListRows> rows;

    public OtherData getOtherData() {
        return otherData;
    }

    public void setOtherData(OtherData otherData) {
        this.otherData = otherData;
    }

    public List<ReceiveListRows> getRows() {
        return rows;
    }

    public void setRows(List<ReceiveListRows> rows) {
        this.rows = rows;
    }

    public static class OtherData {
        private long totalAmount;

        public long getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(long totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
