/*
 * Groups two lists of StatisticsIndexInfo entries and prints both through toString; the lists are
 * stored and returned by reference.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StatisticsIndexInfo2 implements Serializable {

    private ArrayList<StatisticsIndexInfo> listWorkDay;
    private ArrayList<StatisticsIndexInfo> listCfAnalyze;

    public ArrayList<StatisticsIndexInfo> getListWorkDay() {
        return listWorkDay;
    }

    public void setListWorkDay(ArrayList<StatisticsIndexInfo> listWorkDay) {
        this.listWorkDay = listWorkDay;
    }

    public ArrayList<StatisticsIndexInfo> getListCfAnalyze() {
        return listCfAnalyze;
    }

    public void setListCfAnalyze(ArrayList<StatisticsIndexInfo> listCfAnalyze) {
        this.listCfAnalyze = listCfAnalyze;
    }

    @Override
    public String toString() {
        // ArrayList prints as [a, b] using each element's own toString, so each entry expands to
        // StatisticsIndexInfo{...}, and an unset list prints as null, giving for instance
        // listWorkDay=[StatisticsIndexInfo{...}], listCfAnalyze=null.
        return "StatisticsIndexInfo2{" +
                "listWorkDay=" + listWorkDay +
                ", listCfAnalyze=" + listCfAnalyze +
                '}';
    }
}
