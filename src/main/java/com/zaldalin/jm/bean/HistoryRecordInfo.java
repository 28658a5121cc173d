/*
 * Wraps a single list of HistoryRecordDetailInfo, stored and returned by reference without
 * copying.
 */
package com.zaldalin.jm.bean;

import java.util.List;

public class HistoryRecordInfo {
    private List<HistoryRecordDetailInfo> rows;

    public List<HistoryRecordDetailInfo> getRows() {
        return rows;
    }

    public void setRows(List<HistoryRecordDetailInfo> rows) {
        this.rows = rows;
    }
}
