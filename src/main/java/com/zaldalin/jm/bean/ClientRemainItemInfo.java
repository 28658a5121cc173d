/*
 * Serializable, read-only record of a client to be reminded about: member number and name, mobile,
 * WeChat number and nicknames, an image address and a behaviour description.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;

/**
 * A client to be reminded of.
 */
public class ClientRemainItemInfo implements Serializable {
    /**
     * A fixed version id keeps serialized instances compatible across compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String memberNo;
    private String memberName;
    private String mobile;
    private String noWx;
    private String nickNameWx;
    private String nickNameRemarkWx;
    private String nickNameRemarkLocal;
    private String imgAddr;
    /**
     * behaviorDesc is free text for display; nothing here limits its length or format.
     */
    private String behaviorDesc;

    public String getMemberNo() {
        return memberNo;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNoWx() {
        return noWx;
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

    public String getImgAddr() {
        return imgAddr;
    }

    public String getBehaviorDesc() {
        return behaviorDesc;
    }
}
