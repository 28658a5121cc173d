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
    private String taskUnit;
    private ArrayList<SellAimItemInfo> orderList;

    public long getMonthSale() {
        return monthSale;
    }

    public void setMonthSale(long monthSale) {
        this.monthSale = monthSale;
    }

    public long getTodayNeedSale() {
        return todayNeedSale;
    }

    public void setTodayNeedSale(long todayNeedSale) {
        this.todayNeedSale = todayNeedSale;
    }

    public long getMonthComplete() {
        return monthComplete;
    }

    public void setMonthComplete(long monthComplete) {
        this.monthComplete = monthComplete;
    }

    public long getTodayUncomplete() {
        return todayUncomplete;
    }

    public void setTodayUncomplete(long todayUncomplete) {
        this.todayUncomplete = todayUncomplete;
    }

    public String getTaskUnit() {
        return taskUnit;
    }

    public void setTaskUnit(String taskUnit) {
        this.taskUnit = taskUnit;
    }

    public ArrayList<SellAimItemInfo> getOrderList() {
        return orderList;
    }

    public void setOrderList(ArrayList<SellAimItemInfo> orderList) {
        this.orderList = orderList;
    }
}
