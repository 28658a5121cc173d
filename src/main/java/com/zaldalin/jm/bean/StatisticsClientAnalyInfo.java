/*
 * Holds a list of labelled counts and two summary texts. The nested MaterialItem exposes public
 * fields directly: pmNum is an int and ratioPm a float, and both read 0 when unset.
 */
package com.zaldalin.jm.bean;

import java.util.ArrayList;

/**
 * 客户分析
 */
public class StatisticsClientAnalyInfo {
    private ArrayList<MaterialItem> list;
    private String textInfo1;
    private String textInfo2;

    public ArrayList<MaterialItem> getList() {
        return list;
    }

    public String getTextInfo1() {
        return textInfo1;
    }

    public String getTextInfo2() {
        return textInfo2;
    }

    public static class MaterialItem {
        public String labelName;
        public int pmNum;
        public float ratioPm;
    }
}
