/*
 * Customer type statistics: a list of per-type rows plus two text lines.
 */
package com.zaldalin.jm.bean;

import java.util.ArrayList;

/**
 * 客户分类统计
 */
public class CustomerSortInfo {
    private ArrayList<CustomerTypeItem> list;
    private String textInfo1;
    private String textInfo2;

    public ArrayList<CustomerTypeItem> getList() {
        return list;
    }

    public String getTextInfo1() {
        return textInfo1;
    }

    public String getTextInfo2() {
        return textInfo2;
    }

    /**
     * Static nested row with public fields, one per customer type: its typeName, a count numPm and
     * a float ratioPm.
     */
    public static class CustomerTypeItem {
        public String typeName;
        public int numPm;
        public float ratioPm;
    }
}
