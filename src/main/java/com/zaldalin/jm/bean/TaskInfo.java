/*
 * Read-only, Serializable task description with text dates and a text month. The private fields
 * have no setters, so only reflection or Java deserialization fills them.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;

/**
 * A task; numMonth is in fen when taskUnit is YUAN.
 */
public class TaskInfo implements Serializable {
    /**
     * serialVersionUID is fixed at 1, so added or removed fields stay readable by Java
     * serialization, while changed field types do not.
     */
    private static final long serialVersionUID = 1L;

    private String code;
    private String taskName;
    private String taskType;
    private String taskUnit;
    private String currentMonth;
    private String startDate;
    private String endDate;
    /**
     * numMonth is a long that reads 0 when unset. Under YUAN, 500000 means 5000.00 yuan.
     */
    private long numMonth;

    public String getCode() {
        return code;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTaskUnit() {
        return taskUnit;
    }

    public String getCurrentMonth() {
        return currentMonth;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public long getNumMonth() {
        return numMonth;
    }
}
