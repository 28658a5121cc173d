/*
 * Stand-in for Tencent lbssearch (no registry here serves it): what to search for, where, and
 * which page of the results (page_index counts from 0) of what size.
 */
package com.tencent.lbssearch.object.param;

public class SearchParam {

    private String keyword;
    private Region boundary;
    private int pageIndex;
    private int pageSize = 10;

    public SearchParam keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SearchParam boundary(Region boundary) {
        this.boundary = boundary;
        return this;
    }

    public SearchParam page_index(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public SearchParam page_size(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public Region getBoundary() {
        return boundary;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    /** A city to search in; with autoExtend, places elsewhere follow those in the city. */
    public static class Region {

        private String city;
        private boolean autoExtend;

        public Region poi(String city) {
            this.city = city;
            return this;
        }

        public Region autoExtend(boolean autoExtend) {
            this.autoExtend = autoExtend;
            return this;
        }

        public String getCity() {
            return city;
        }

        public boolean isAutoExtend() {
            return autoExtend;
        }
    }
}
