/*
 * Top level of the date-grouped contact tree: a year label, a stored contact count, its month
 * groups and an expanded flag.
 */
package com.lj.im.ui.entity;

import java.util.List;

/**
 * 按添加日期分组的通讯录: 一年, count 为这一年的联系人数
 */
public class ContactsGroupByYearEntity {

    private String year;
    /**
     * Set by the caller rather than computed from monthList, so it goes stale if the month lists
     * change without a matching setCount.
     */
    private int count;
    private List<ContactsGroupByMonthEntity> monthList;
    /**
     * Defaults to false, so a year starts collapsed; it is separate from each month's own expanded
     * flag.
     */
    private boolean expanded;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ContactsGroupByMonthEntity> getMonthList() {
        return monthList;
    }

    public void setMonthList(List<ContactsGroupByMonthEntity> monthList) {
        this.monthList = monthList;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
