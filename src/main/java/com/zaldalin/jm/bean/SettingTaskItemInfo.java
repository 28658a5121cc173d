package com.zaldalin.jm.bean;

/**
 * A guide's daily number in a task setting, sent back as JSON.
 */
public class SettingTaskItemInfo {
    private String memberNameGm;
    private long numDay;
    private boolean check;

    public String getMemberNameGm() {
        return memberNameGm;
    }

    public long getNumDay() {
        return numDay;
    }

    public void setNumDay(long numDay) {
        this.numDay = numDay;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
