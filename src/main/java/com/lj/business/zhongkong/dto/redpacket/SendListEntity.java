/*
 * Holds the sent red-packet rows and the sent total. The total is a bare long here, while
 * ReceiveListEntity nests its total inside an OtherData object.
 */
package com.lj.business.zhongkong.dto.redpacket;

import java.util.List;

/**
 * 发出的红包记录: otherData 为发出总额(分)
 */
public class SendListEntity {

    private long otherData;
    private List<SendListRows> rows;

    public long getOtherData() {
        return otherData;
    }

    public void setOtherData(long otherData) {
        this.otherData = otherData;
    }

    public List<SendListRows> getRows() {
        return rows;
    }

    public void setRows(List<SendListRows> rows) {
        this.rows = rows;
    }
}
