/*
 * List row for a follow-up record that implements MultiItemEntity, so a multi-type adapter picks
 * its layout from getItemType. The record fields are read-only; only the display flags last and
 * needBottom can be set, which lets list code adjust them after the data arrives.
 */
package com.zaldalin.jm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 跟进记录
 */
public class FollowDeailInfo implements MultiItemEntity {

    /** Which row the list draws: 1 the normal record, 2 the special one (the adapter's addItemType). */
    private int itemType;
    private String cfNo;
    private String code;
    private String memberNo;
    private String memberName;
    private String comTaskType;
    private String comTaskTypeName;
    /**
     * followTime and nextDate are unparsed strings; followInfo and notDealReason are free text.
     */
    private String followTime;
    private String followTypeName;
    private String followInfo;
    private String notDealReason;
    private String nextDate;
    private String taskName;
    /**
     * clientExpNum and clientInviteNum are ints, so a missing count reads as 0.
     */
    private int clientExpNum;
    private int clientInviteNum;
    /**
     * Both flags default to false and are the only settable fields, so list code can flag rows
     * after loading without touching the record data.
     */
    private boolean last;
    private boolean needBottom;

    public String getCfNo() {
        return cfNo;
    }

    public String getCode() {
        return code;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getComTaskType() {
        return comTaskType;
    }

    public String getComTaskTypeName() {
        return comTaskTypeName;
    }

    public String getFollowTime() {
        return followTime;
    }

    public String getFollowTypeName() {
        return followTypeName;
    }

    public String getFollowInfo() {
        return followInfo;
    }

    public String getNotDealReason() {
        return notDealReason;
    }

    public String getNextDate() {
        return nextDate;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getClientExpNum() {
        return clientExpNum;
    }

    public int getClientInviteNum() {
        return clientInviteNum;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public boolean isNeedBottom() {
        return needBottom;
    }

    public void setNeedBottom(boolean needBottom) {
        this.needBottom = needBottom;
    }

    /**
     * Returns the stored itemType unchanged; with no setter it stays 0 unless filled by
     * reflection, so a type of 1 or 2 has to come from the loaded data.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
