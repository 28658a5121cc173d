package com.zaldalin.jm.ui.base;

/**
 * Paging by row offset: start is the first row of the page, limit the rows per page, total the
 * rows the server has.
 */
public class PageModel {

    private final int firstStart;

    private final int limit;

    private int start;

    private int total;

    public PageModel(int start, int limit) {
        this.firstStart = start;
        this.start = start;
        this.limit = limit;
    }

    public int getStart() {
        return start;
    }

    public int getLimit() {
        return limit;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Whether the page is the first one.
     */
    public boolean isStart() {
        return start == firstStart;
    }

    /**
     * Whether rows lie after the current page.
     */
    public boolean hasMore() {
        return start + limit < total;
    }

    public void next() {
        start += limit;
    }

    public void reset() {
        start = firstStart;
    }
}
