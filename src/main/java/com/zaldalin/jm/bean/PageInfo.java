/*
 * Generic page holder. total and rows are filled independently, so the size of rows need not equal
 * total.
 */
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

    public ArrayList<T> getRows() {
        return rows;
    }
}
