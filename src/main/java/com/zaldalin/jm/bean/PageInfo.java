package com.zaldalin.jm.bean;

import java.util.ArrayList;

/**
 * The page shape {total, rows}.
 */
public class PageInfo<T> {
    private int total;
    private ArrayList<T> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<T> getRows() {
        return rows;
    }

    public void setRows(ArrayList<T> rows) {
        this.rows = rows;
    }
}
