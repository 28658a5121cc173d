/*
 * Home page day entry holding a day string, memberNoGm and memberNameGm, shop and head image;
 * daySt and empty are the only settable fields.
 */
package com.zaldalin.jm.bean;

/**
 * One day on the home page; empty marks a day without data.
 */
public class HomeClientInfo {
    private String daySt;
    private String headAddress;
    private String memberNoGm;
    private String memberNameGm;
    private String shopNo;
    private String shopName;
    /**
     * empty defaults to false, so an entry reads as having data until setEmpty(true) is called; a
     * placeholder day can be built with the implicit no-argument constructor plus setDaySt and
     * setEmpty.
     */
    private boolean empty;

    public String getDaySt() {
        return daySt;
    }

    public void setDaySt(String daySt) {
        this.daySt = daySt;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public String getMemberNoGm() {
        return memberNoGm;
    }

    public String getMemberNameGm() {
        return memberNameGm;
    }

    public String getShopNo() {
        return shopNo;
    }

    public String getShopName() {
        return shopName;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
