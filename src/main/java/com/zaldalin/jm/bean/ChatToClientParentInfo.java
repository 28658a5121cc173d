/*
 * Holder that pairs a list of detail rows with an untyped extra value; callers must cast otherData
 * themselves, and both fields stay null until set.
 */
package com.zaldalin.jm.bean;

import java.util.List;

public class ChatToClientParentInfo {
    private Object otherData;
    private List<CMHeadTypeDetailInfo> rows;

    public Object getOtherData() {
        return otherData;
    }

    public void setOtherData(Object otherData) {
        this.otherData = otherData;
    }

    public List<CMHeadTypeDetailInfo> getRows() {
        return rows;
    }

    public void setRows(List<CMHeadTypeDetailInfo> rows) {
        this.rows = rows;
    }
}
