/*
 * Holds one card record as plain strings. The record has two identifying codes, display data
 * (name, alias, logo, description), a certification flag, a status, a shop and a merchant each
 * given as number and name, a creation value and wxParam. Each field has a getter and setter with
 * no checks, and the object can be written with Java serialization.
 */
package com.lj.im.ui.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class's members; adding or
 * removing a field changes it, and streams written before the change then fail to load.
 */
public class PublicCardEntity implements Serializable {

    /**
     * Every field is a String, code and status included, so values are kept as text and never
     * converted or validated here.
     */
    private String code;
    private String noWxZk;
    private String paUsername; // 公众号微信唯一ID
    private String paAlias;
    private String paName;
    private String paLogo;
    private String paDesc;
    private String paCertflag;
    private String status;
    /**
     * Shop and merchant each come as a number and a name that are set independently, and nothing
     * keeps a pair consistent.
     */
    private String shopNo;
    private String shopName;
    private String merchantNo;
    private String merchantName;
    /**
     * createData is free text; no date format is parsed or enforced.
     */
    private String createData;
    private String wxParam;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNoWxZk() {
        return noWxZk;
    }

    public void setNoWxZk(String noWxZk) {
        this.noWxZk = noWxZk;
    }

    public String getPaUsername() {
        return paUsername;
    }

    public void setPaUsername(String paUsername) {
        this.paUsername = paUsername;
    }

    public String getPaAlias() {
        return paAlias;
    }

    public void setPaAlias(String paAlias) {
        this.paAlias = paAlias;
    }

    public String getPaName() {
        return paName;
    }

    public void setPaName(String paName) {
        this.paName = paName;
    }

    public String getPaLogo() {
        return paLogo;
    }

    public void setPaLogo(String paLogo) {
        this.paLogo = paLogo;
    }

    public String getPaDesc() {
        return paDesc;
    }

    public void setPaDesc(String paDesc) {
        this.paDesc = paDesc;
    }

    public String getPaCertflag() {
        return paCertflag;
    }

    public void setPaCertflag(String paCertflag) {
        this.paCertflag = paCertflag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getCreateData() {
        return createData;
    }

    public void setCreateData(String createData) {
        this.createData = createData;
    }

    public String getWxParam() {
        return wxParam;
    }

    public void setWxParam(String wxParam) {
        this.wxParam = wxParam;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an empty string prints as '' and a null field
        // prints as 'null'.
        return "PublicCardEntity{" +
                "code='" + code + '\'' +
                ", noWxZk='" + noWxZk + '\'' +
                ", paUsername='" + paUsername + '\'' +
                ", paAlias='" + paAlias + '\'' +
                ", paName='" + paName + '\'' +
                ", paLogo='" + paLogo + '\'' +
                ", paDesc='" + paDesc + '\'' +
                ", paCertflag='" + paCertflag + '\'' +
                ", status='" + status + '\'' +
                ", shopNo='" + shopNo + '\'' +
                ", shopName='" + shopName + '\'' +
                ", merchantNo='" + merchantNo + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", createData='" + createData + '\'' +
                ", wxParam='" + wxParam + '\'' +
                '}';
    }
}
