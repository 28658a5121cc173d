/*
 * Holds four text values naming a contact and its guide, each with a getter and setter; values are
 * stored as given and stay null until set.
 */
package com.zaldalin.shoponline.entity;

/**
 * The contact that the page asks to chat with, of the guide memberNoGm.
 */
public class JsWxContactEntity {

    private String memberNoGm;
    /**
     * memberNo and memberNoGm are separate fields; setting one leaves the other untouched.
     */
    private String memberNo;
    private String noWx;
    private String mobile;

    public String getMemberNoGm() {
        return memberNoGm;
    }

    public void setMemberNoGm(String memberNoGm) {
        this.memberNoGm = memberNoGm;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getNoWx() {
        return noWx;
    }

    public void setNoWx(String noWx) {
        this.noWx = noWx;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
