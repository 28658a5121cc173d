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

    public void setList(ArrayList<CustomerTypeItem> list) {
        this.list = list;
    }

    public String getTextInfo1() {
        return textInfo1;
    }

    public void setTextInfo1(String textInfo1) {
        this.textInfo1 = textInfo1;
    }

    public String getTextInfo2() {
        return textInfo2;
    }

    public void setTextInfo2(String textInfo2) {
        this.textInfo2 = textInfo2;
    }

    public static class CustomerTypeItem {
        public String typeName;
        public int numPm;
        public float ratioPm;
    }
}
