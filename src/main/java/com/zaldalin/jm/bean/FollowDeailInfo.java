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
    private String followTime;
    private String followTypeName;
    private String followInfo;
    private String notDealReason;
    private String nextDate;
    private String taskName;
    private int clientExpNum;
    private int clientInviteNum;
    private boolean last;
    private boolean needBottom;

    public String getCfNo() {
        return cfNo;
    }

    public void setCfNo(String cfNo) {
        this.cfNo = cfNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getComTaskType() {
        return comTaskType;
    }

    public void setComTaskType(String comTaskType) {
        this.comTaskType = comTaskType;
    }

    public String getComTaskTypeName() {
        return comTaskTypeName;
    }

    public void setComTaskTypeName(String comTaskTypeName) {
        this.comTaskTypeName = comTaskTypeName;
    }

    public String getFollowTime() {
        return followTime;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public String getFollowTypeName() {
        return followTypeName;
    }

    public void setFollowTypeName(String followTypeName) {
        this.followTypeName = followTypeName;
    }

    public String getFollowInfo() {
        return followInfo;
    }

    public void setFollowInfo(String followInfo) {
        this.followInfo = followInfo;
    }

    public String getNotDealReason() {
        return notDealReason;
    }

    public void setNotDealReason(String notDealReason) {
        this.notDealReason = notDealReason;
    }

    public String getNextDate() {
        return nextDate;
    }

    public void setNextDate(String nextDate) {
        this.nextDate = nextDate;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getClientExpNum() {
        return clientExpNum;
    }

    public void setClientExpNum(int clientExpNum) {
        this.clientExpNum = clientExpNum;
    }

    public int getClientInviteNum() {
        return clientInviteNum;
    }

    public void setClientInviteNum(int clientInviteNum) {
        this.clientInviteNum = clientInviteNum;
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

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
