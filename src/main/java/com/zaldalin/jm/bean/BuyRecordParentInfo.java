package com.zaldalin.jm.bean;

import java.util.List;

/**
 * A page of purchase records.
 */
public class BuyRecordParentInfo {
    private List<BuyRecordInfo> rows;

    public List<BuyRecordInfo> getRows() {
        return rows;
    }
}
