/*
 * Holds a list of per-type response counts and two summary texts. Its MaterialItem is distinct
 * from the same-named class in StatisticsClientAnalyInfo, so imports must name the right outer
 * class.
 */
package com.zaldalin.jm.bean;

import java.util.ArrayList;

/**
 * 素材分析
 */
public class StatisticsMaterialAnalyInfo {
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
        public String materialTypeName;
        public int respondNum;
        public float ratioRespond;
    }
}
