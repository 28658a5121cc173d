package com.zaldalin.jm.bean;

import java.io.Serializable;

/**
 * A task; numMonth is in fen when taskUnit is YUAN.
 */
public class TaskInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private String taskName;
    private String taskType;
    private String taskUnit;
    private String currentMonth;
    private String startDate;
    private String endDate;
    private long numMonth;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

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

    public String getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(String currentMonth) {
        this.currentMonth = currentMonth;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public long getNumMonth() {
        return numMonth;
    }

    public void setNumMonth(long numMonth) {
        this.numMonth = numMonth;
    }
}
