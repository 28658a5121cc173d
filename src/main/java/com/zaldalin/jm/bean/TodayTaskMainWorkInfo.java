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

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskUnit() {
        return taskUnit;
    }

    public void setTaskUnit(String taskUnit) {
        this.taskUnit = taskUnit;
    }

    public String getNameList() {
        return nameList;
    }

    public void setNameList(String nameList) {
        this.nameList = nameList;
    }

    public long getRequireNum() {
        return requireNum;
    }

    public void setRequireNum(long requireNum) {
        this.requireNum = requireNum;
    }

    public long getUnfinishNum() {
        return unfinishNum;
    }

    public void setUnfinishNum(long unfinishNum) {
        this.unfinishNum = unfinishNum;
    }
}
