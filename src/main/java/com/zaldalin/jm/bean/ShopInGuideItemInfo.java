/*
 * Pairs a member number with a name; both have getters only and default to null.
 */
package com.zaldalin.jm.bean;

public class ShopInGuideItemInfo {
    private String memberNo;
    private String memberName;

    public String getMemberNo() {
        return memberNo;
    }

    public String getMemberName() {
        return memberName;
    }
}
