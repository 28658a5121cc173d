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
    private int numPraise;
    private int pageView;
    private int numCollection;

    public String getMemberNameGm() {
        return memberNameGm;
    }

    public void setMemberNameGm(String memberNameGm) {
        this.memberNameGm = memberNameGm;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getAddrInfo() {
        return addrInfo;
    }

    public void setAddrInfo(String addrInfo) {
        this.addrInfo = addrInfo;
    }

    public int getNumPraise() {
        return numPraise;
    }

    public void setNumPraise(int numPraise) {
        this.numPraise = numPraise;
    }

    public int getPageView() {
        return pageView;
    }

    public void setPageView(int pageView) {
        this.pageView = pageView;
    }

    public int getNumCollection() {
        return numCollection;
    }

    public void setNumCollection(int numCollection) {
        this.numCollection = numCollection;
    }
}
