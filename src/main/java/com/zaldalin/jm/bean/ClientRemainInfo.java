/*
 * Holds a list of ClientRemainItemInfo rows, two int counters named limit and total, and a
 * free-form otherData string, with plain accessors and a debug string.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ClientRemainInfo implements Serializable {
    private int limit;
    private String otherData;
    private ArrayList<ClientRemainItemInfo> rows;
    private int total;

    public ArrayList<ClientRemainItemInfo> getRows() {
        return rows;
    }

    public void setRows(ArrayList<ClientRemainItemInfo> rows) {
        this.rows = rows;
    }

    public String getOtherData() {
        return otherData;
    }

    public void setOtherData(String otherData) {
        this.otherData = otherData;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // The rows part prints through ArrayList.toString, so each element shows its own toString
        // output, and a null list prints as "null".
        return "ClientRemainInfo{" +
                "rows=" + rows +
                ", limit=" + limit +
                ", otherData='" + otherData + '\'' +
                ", total=" + total +
                '}';
    }

}
