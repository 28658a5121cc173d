/*
 * Holds client statistics for one shop: two summary values kept as strings and a list of
 * ClientItemInfo rows, each a public-field record with a flag, names, nicknames, the manager's
 * number and a ratio string. Values are stored and returned as given, with no parsing of the
 * numeric-looking strings.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 门店内客户统计
 */
public class ShopInStaticsInfo implements Serializable {

    /**
     * 关注宝贝客户数
     */
    private String expResult;

    /**
     * 转介绍客户总数
     */
    private String inviteResult;

    /**
     * 店内客户列表信息
     */
    private ArrayList<ClientItemInfo> pmList;

    public String getExpResult() {
        return expResult;
    }

    public void setExpResult(String expResult) {
        this.expResult = expResult;
    }

    public String getInviteResult() {
        return inviteResult;
    }

    public void setInviteResult(String inviteResult) {
        this.inviteResult = inviteResult;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object; it is null
     * until setPmList runs.
     */
    public ArrayList<ClientItemInfo> getPmList() {
        return pmList;
    }

    public void setPmList(ArrayList<ClientItemInfo> pmList) {
        this.pmList = pmList;
    }

    /**
     * isExp is an int, so it reads 0 when never filled.
     */
    public static class ClientItemInfo implements Serializable {

        /**
         * 是否是宝贝
         */
        public int isExp;

        /**
         * 会员名
         */
        public String memberName;

        /**
         * 会员客户经理名
         */
        public String memberNameGm;

        /**
         * 客户经理编号
         */
        public String memberNoGm;

        /**
         * 昵称
         */
        public String nickName;

        /**
         * 本地备注昵称
         */
        public String nickNameRemarkLocal;

        /**
         * 转介绍客户占比
         */
        public String ratioClientInfo;
    }

}
