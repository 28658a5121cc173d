/*
 * One task type's figures for the day. requireNum and unfinishNum are longs that default to 0, and
 * nameList is one string, not a list.
 */
package com.zaldalin.jm.bean;

public class TodayTaskMainWorkInfo {
    private String taskType;
    private String taskUnit;
    private String nameList;
    private long requireNum;
    private long unfinishNum;

    public String getTaskType() {
        return taskType;
    }

    public String getTaskUnit() {
        return taskUnit;
    }

    public String getNameList() {
        return nameList;
    }

    public long getRequireNum() {
        return requireNum;
    }

    public long getUnfinishNum() {
        return unfinishNum;
    }
}
