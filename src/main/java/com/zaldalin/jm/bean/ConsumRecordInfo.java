package com.zaldalin.jm.bean;

import java.util.List;

/**
 * A page of coupon consumption records.
 */
public class ConsumRecordInfo {
    private List<ConsumRecordItem> rows;

    public List<ConsumRecordItem> getRows() {
        return rows;
    }
}
