/*
 * Holds one manager's task summary: an avatar path, the manager's number and name, an int overall
 * score, a long error count, and three lists of nested records for main-line, side-line and
 * unfinished tasks. The nested static classes are plain holders with public fields and no methods,
 * so callers fill and read them directly, while the outer object is used through its getters and
 * setters. Every field starts as null or zero and no setter checks its input, so each list stays
 * null until its setter is called.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 个人任务信息对象
 */
public class ManageWorkDetailInfo implements Serializable {

    /**
     * 用户图像头路径
     */
    private String headAddress;

    /**
     * 客户经理编号
     */
    private String memberNoGm;

    /**
     * 客户经理名字
     */
    private String memberNameGm;

    /**
     * 整体任务分数
     */
    private int avgWorkScore;

    /**
     * 整体任务错误次数
     */
    private long errorNum;

    /**
     * 主线工作列表信息
     */
    private ArrayList<MainWorkTaskList> workTaskList;

    /**
     * 支线工作列表信息
     */
    private ArrayList<OtherTaskList> otherWorkTaskList;

    /**
     * 未完成任务列表信息
     */
    private ArrayList<UnfinishTaskList> onfinishTaskList;

    /**
     * 未完成任务信息
     */
    public static class UnfinishTaskList implements Serializable {

        /**
         * 未完成任务额错误次数
         */
        public long errorNum;

        /**
         * 对应未完成任务code
         */
        public String codeList;

        /**
         * 任务单位
         */
        public String taskUnit;

        /**
         * 名字拼接起来的字符串
         */
        public String nameList;

        /**
         * 任务单位对应的名字
         */
        public String taskUnitName;

    }

    /**
     * 支线任务列表信息
     */
    public static class OtherTaskList implements Serializable {

        /**
         * 任务code名
         */
        public String code;

        /**
         * 日任务完成次数
         */
        public long numFinish;

        /**
         * 天数
         */
        public long numDay;

        /**
         * 支线任务名称
         */
        public String taskName;

        /**
         * 单位
         */
        public String taskUnit;

        /**
         * 单位名称
         */
        public String taskUnitName;
    }

    /**
     * 主线信息
     */
    public static class MainWorkTaskList implements Serializable {

        /**
         * 任务unit
         */
        public String taskUnit;

        /**
         * 单位名称
         */
        public String taskUnitName;

        /**
         * 拼接任务code
         */
        public String codeList;

        /**
         * 拼接的任务名
         */
        public String nameList;

        /**
         * 任务完成数
         */
        public long finishNum;

        /**
         * 任务要求数
         */
        public long requireNum;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }

    public String getMemberNoGm() {
        return memberNoGm;
    }

    public void setMemberNoGm(String memberNoGm) {
        this.memberNoGm = memberNoGm;
    }

    public String getMemberNameGm() {
        return memberNameGm;
    }

    public void setMemberNameGm(String memberNameGm) {
        this.memberNameGm = memberNameGm;
    }

    /**
     * Returns the stored score unchanged; nothing here computes it from the list entries or limits
     * its range.
     */
    public int getAvgWorkScore() {
        return avgWorkScore;
    }

    public void setAvgWorkScore(int avgWorkScore) {
        this.avgWorkScore = avgWorkScore;
    }

    /**
     * Overall error count, kept apart from each UnfinishTaskList.errorNum; nothing here sums those
     * into it.
     */
    public long getErrorNum() {
        return errorNum;
    }

    public void setErrorNum(long errorNum) {
        this.errorNum = errorNum;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing through the result changes
     * this object.
     */
    public ArrayList<MainWorkTaskList> getWorkTaskList() {
        return workTaskList;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show up here;
     * null is stored as given.
     */
    public void setWorkTaskList(ArrayList<MainWorkTaskList> workTaskList) {
        this.workTaskList = workTaskList;
    }

    /**
     * Same sharing rule as the main-line list: the stored side-line list is returned directly.
     */
    public ArrayList<OtherTaskList> getOtherWorkTaskList() {
        return otherWorkTaskList;
    }

    public void setOtherWorkTaskList(ArrayList<OtherTaskList> otherWorkTaskList) {
        this.otherWorkTaskList = otherWorkTaskList;
    }

    /**
     * Accessors follow the field name onfinishTaskList; this list holds UnfinishTaskList records.
     */
    public ArrayList<UnfinishTaskList> getOnfinishTaskList() {
        return onfinishTaskList;
    }

    public void setOnfinishTaskList(ArrayList<UnfinishTaskList> onfinishTaskList) {
        this.onfinishTaskList = onfinishTaskList;
    }
}
