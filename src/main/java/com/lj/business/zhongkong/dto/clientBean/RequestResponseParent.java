/*
 * Generic page wrapper: rows holds items of type T, and total is an int set on its own, so nothing
 * keeps it equal to rows.size().
 */
package com.lj.business.zhongkong.dto.clientBean;

import java.util.List;

/**
 * 分页列表: 本页的行和总数
 */
public class RequestResponseParent<T> {

    private List<T> rows;
    private int total;

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
