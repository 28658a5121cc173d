/*
 * Serializable holder for one client: identity, WeChat names, group type and urgency, dates and
 * the last behaviour, a ratio, a repeat count, and a checked flag for list selection. Six fields
 * have setters: memberNo, memberName, mobile, noWx, urgencyPm and checked. All the others can only
 * be read through getters. Every field is serialized, so edits made through those setters travel
 * with the object wherever it is serialized.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;

/**
 * A client in a client-management group. Lists of it travel in Intents as "selected_clients".
 */
public class CMHeadTypeDetailInfo implements Serializable {
    /**
     * A fixed id lets serialized copies still be read after compatible field changes; changing
     * this value makes older copies fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String memberNo;
    private String memberName;
    private String memberNoGm;
    private String memberNameGm;
    private String mobile;
    private String noWx;
    private String nickNameWx;
    private String nickNameRemarkWx;
    private String nickNameRemarkLocal;
    private String headAddress;
    private String codePmTypePm;
    private String urgencyPm;
    private String createDate;
    private String behaviorDate;
    private String behaviorDesc;
    private String remarkCom;
    /**
     * Defaults to 0f when never filled.
     */
    private float ratioClientInfo;
    private int repeatCount;
    /**
     * This flag is not transient, so the selection state is serialized together with the client
     * data.
     */
    private boolean checked;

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

    public String getMemberNoGm() {
        return memberNoGm;
    }

    public String getMemberNameGm() {
        return memberNameGm;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNoWx() {
        return noWx;
    }

    public void setNoWx(String noWx) {
        this.noWx = noWx;
    }

    public String getNickNameWx() {
        return nickNameWx;
    }

    public String getNickNameRemarkWx() {
        return nickNameRemarkWx;
    }

    public String getNickNameRemarkLocal() {
        return nickNameRemarkLocal;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public String getCodePmTypePm() {
        return codePmTypePm;
    }

    public String getUrgencyPm() {
        return urgencyPm;
    }

    /**
     * Urgency is the one group field that can be changed after the object is filled.
     */
    public void setUrgencyPm(String urgencyPm) {
        this.urgencyPm = urgencyPm;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getBehaviorDate() {
        return behaviorDate;
    }

    public String getBehaviorDesc() {
        return behaviorDesc;
    }

    public String getRemarkCom() {
        return remarkCom;
    }

    public float getRatioClientInfo() {
        return ratioClientInfo;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
