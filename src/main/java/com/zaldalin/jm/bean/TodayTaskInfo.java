/*
 * Collects today's task data: a double completion ratio, four lists of task and client records, an
 * index remark and a count of colleagues beaten. Lists are stored and returned by reference and
 * stay null until set; nothing here derives the ratio or the count from the lists.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TodayTaskInfo implements Serializable{
    private double ratioWork;//任务完成比例
    private ArrayList<TodayTaskClientTipInfo> unContactTotalInfo;//未联系客户信息
    private ArrayList<TodayTaskOtherWorkItemInfo> workTaskOtherList;//支线任务列表
    private ArrayList<TodayTaskMainWorkInfo> workTaskMainList;//主线任务列表
    private ArrayList<TodayTaskWaitItemInfo> todoList;//本周待办事项列表
    private String remarkIndex;//宝贝指数备注
    private int numBeatGm;//击败了多少同事

    public String getRemarkIndex() {
        return remarkIndex;
    }

    public void setRemarkIndex(String remarkIndex) {
        this.remarkIndex = remarkIndex;
    }

    /**
     * Returns the stored value without scaling, so whether it is a fraction such as 0.75 or a
     * percentage such as 75 depends on whoever set it.
     */
    public double getRatioWork() {
        return ratioWork;
    }

    /**
     * Primitive int, so it reads 0 when never set.
     */
    public int getNumBeatGm() {
        return numBeatGm;
    }

    public void setNumBeatGm(int numBeatGm) {
        this.numBeatGm = numBeatGm;
    }

    public void setRatioWork(double ratioWork) {
        this.ratioWork = ratioWork;
    }

    /**
     * The returned list is the held one; adding to it changes this object.
     */
    public ArrayList<TodayTaskClientTipInfo> getUnContactTotalInfo() {
        return unContactTotalInfo;
    }

    public void setUnContactTotalInfo(ArrayList<TodayTaskClientTipInfo> unContactTotalInfo) {
        this.unContactTotalInfo = unContactTotalInfo;
    }

    public ArrayList<TodayTaskOtherWorkItemInfo> getWorkTaskOtherList() {
        return workTaskOtherList;
    }

    public void setWorkTaskOtherList(ArrayList<TodayTaskOtherWorkItemInfo> workTaskOtherList) {
        this.workTaskOtherList = workTaskOtherList;
    }

    public ArrayList<TodayTaskMainWorkInfo> getWorkTaskMainList() {
        return workTaskMainList;
    }

    public void setWorkTaskMainList(ArrayList<TodayTaskMainWorkInfo> workTaskMainList) {
        this.workTaskMainList = workTaskMainList;
    }

    public ArrayList<TodayTaskWaitItemInfo> getTodoList() {
        return todoList;
    }

    public void setTodoList(ArrayList<TodayTaskWaitItemInfo> todoList) {
        this.todoList = todoList;
    }

}
