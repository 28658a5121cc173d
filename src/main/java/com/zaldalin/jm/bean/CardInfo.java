/*
 * Holds what a personal card shows: member name, head image address, mobile, position, shop name
 * and address text, plus three counters. Every field has a getter only, so outside this class the
 * values can be read but not set.
 */
package com.zaldalin.jm.bean;

/**
 * 我的名片
 */
public class CardInfo {
    private String memberNameGm;
    private String headAddress;
    private String mobile;
    private String position;
    private String shopName;
    private String addrInfo;
    /**
     * The three counters are plain ints with no setters, so a value that was never filled reads as
     * 0 rather than as absent.
     */
    private int numPraise;
    private int pageView;
    private int numCollection;

    public String getMemberNameGm() {
        return memberNameGm;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPosition() {
        return position;
    }

    public String getShopName() {
        return shopName;
    }

    public String getAddrInfo() {
        return addrInfo;
    }

    public int getNumPraise() {
        return numPraise;
    }

    public int getPageView() {
        return pageView;
    }

    public int getNumCollection() {
        return numCollection;
    }
}
