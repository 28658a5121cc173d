/*
 * Holds one date string for a week view together with a flag marking it as the selected entry; the
 * flag defaults to false.
 */
package com.zaldalin.jm.bean;

/**
 * 类描述:   周日期实体
 */

public class WeekDateInfo {
    private String date;//日期
    private boolean isCur;//是否是选中项

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Accessors drop the is prefix of the field name, giving isCur and setCur.
     */
    public boolean isCur() {
        return isCur;
    }

    public void setCur(boolean cur) {
        isCur = cur;
    }
}
