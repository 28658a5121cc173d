/*
 * Read-only record of one guide's figures. The fields are private, with getters only and no
 * setters or constructor arguments, so only reflection can fill them.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;

/**
 * A guide's work, as the shop manager sees it.
 */
public class ManagerItemWrokInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String shopNo;
    private String merchantNo;
    private String memberNoGm;
    private String memberNameGm;
    private String headAddress;
    /**
     * ratioWork is a primitive double, so an unset value reads 0.0, the same as a real zero ratio.
     */
    private double ratioWork;

    public String getShopNo() {
        return shopNo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getMemberNoGm() {
        return memberNoGm;
    }

    public String getMemberNameGm() {
        return memberNameGm;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public double getRatioWork() {
        return ratioWork;
    }
}
