/*
 * Mutable holder for one month of contacts in the date-grouped contact list, pairing a month label
 * with its contact items and an expanded flag; ContactsGroupByYearEntity keeps a list of these.
 */
package com.lj.im.ui.entity;

import java.util.List;

/**
 * 按添加日期分组的通讯录: 一个月
 */
public class ContactsGroupByMonthEntity {

    private String month;
    private List<ContactsGroupContentEntity> contentList;
    /**
     * Starts false, so a new month group is collapsed until setExpanded(true) is called.
     */
    private boolean expanded;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<ContactsGroupContentEntity> getContentList() {
        return contentList;
    }

    public void setContentList(List<ContactsGroupContentEntity> contentList) {
        this.contentList = contentList;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
