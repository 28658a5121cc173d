/*
 * Mutable guide record holding a member number, a name and a head image address, each with a
 * getter and a setter.
 */
package com.zaldalin.jm.bean;

/**
 * 导购
 */
public class GuideInfo {
    /**
     * No field is validated, so any of them may be null, and callers showing the name or image
     * must allow for that.
     */
    private String memberNo;
    private String memberName;
    private String headAddress;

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

    public String getHeadAddress() {
        return headAddress;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }
}
