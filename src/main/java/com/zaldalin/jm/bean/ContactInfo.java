/*
 * Read-only address-book entry with name, member type, mobile and head image address.
 */
package com.zaldalin.jm.bean;

/**
 * 通讯录联系人
 */
public class ContactInfo {
    private String memberName;
    private String memberType;
    private String mobile;
    private String headAddress;
    /**
     * scoreSum is an int, so a missing score reads as 0.
     */
    private int scoreSum;

    public String getMemberName() {
        return memberName;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public int getScoreSum() {
        return scoreSum;
    }
}
