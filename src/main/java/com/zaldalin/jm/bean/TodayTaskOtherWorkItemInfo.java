/*
 * Holds one side-line task row for today: a code, a task name, and month, day and total counts.
 * The counts are boxed Long, so each may be null.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;

/**
 * 类描述:   本日任务支线任务bean
 */

public class TodayTaskOtherWorkItemInfo implements Serializable {
    private String code;//任务单位
    private Long numMonth;//本月完成数
    private Long numDay;//今日完成数
    private Long numFinish;//共完成数
    private String taskName;//任务单位对应的名称

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Null when unset, and unboxing it into a long then throws NullPointerException. Compare
     * values with equals, not ==, since two Long objects holding 200 may be distinct instances.
     */
    public Long getNumMonth() {
        return numMonth;
    }

    public void setNumMonth(Long numMonth) {
        this.numMonth = numMonth;
    }

    public Long getNumDay() {
        return numDay;
    }

    public void setNumDay(Long numDay) {
        this.numDay = numDay;
    }

    public Long getNumFinish() {
        return numFinish;
    }

    public void setNumFinish(Long numFinish) {
        this.numFinish = numFinish;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
