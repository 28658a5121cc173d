/*
 * Bundles a month's target figures with the orders behind them. The amounts are long, so values in
 * fen well beyond int range still fit, and a missing figure reads 0.
 */
package com.zaldalin.jm.bean;

import java.util.ArrayList;

/**
 * Sales target; the amounts are in fen when taskUnit is YUAN.
 */
public class SellAimInfo {
    private long monthSale;
    private long todayNeedSale;
    private long monthComplete;
    private long todayUncomplete;
    /**
     * taskUnit decides how the long amounts are read: with YUAN, 12345 means 123.45 yuan, since
     * 100 fen make one yuan.
     */
    private String taskUnit;
    private ArrayList<SellAimItemInfo> orderList;

    public long getMonthSale() {
        return monthSale;
    }

    public long getTodayNeedSale() {
        return todayNeedSale;
    }

    public long getMonthComplete() {
        return monthComplete;
    }

    public long getTodayUncomplete() {
        return todayUncomplete;
    }

    public String getTaskUnit() {
        return taskUnit;
    }

    public ArrayList<SellAimItemInfo> getOrderList() {
        return orderList;
    }
}
