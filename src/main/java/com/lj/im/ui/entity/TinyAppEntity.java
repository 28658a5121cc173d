/*
 * Holds one record as plain strings. The record has a code, a second code, a type, app identity
 * and display data (appid, name, logo, description, URL, page path), wxParam, a status, a shop and
 * a merchant each given as number and name, and a creation date. Each field has a getter and
 * setter with no checks, and the object can be written with Java serialization.
 */
package com.lj.im.ui.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed one changes whenever fields are added or
 * removed, and streams written earlier then fail to load.
 */
public class TinyAppEntity implements Serializable {

    private String code;
    private String noWxZk;
    /**
     * type is an unrestricted String; no set of allowed values is defined or checked here.
     */
    private String type;
    private String spAppid;
    private String spName;
    private String spLogo;
    private String spDesc;
    private String spUrl;
    /**
     * spUrl and spPagePath are stored and returned exactly as given, with no joining, encoding or
     * validation.
     */
    private String spPagePath;
    private String wxParam;
    private String status;
    private String shopNo;
    private String shopName;
    /**
     * Shop and merchant numbers and names are set independently, and nothing keeps a pair
     * consistent.
     */
    private String merchantNo;
    private String merchantName;
    /**
     * createDate is free text; no date format is parsed or enforced.
     */
    private String createDate;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSpAppid() {
        return spAppid;
    }

    public void setSpAppid(String spAppid) {
        this.spAppid = spAppid;
    }

    public String getSpName() {
        return spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public String getSpLogo() {
        return spLogo;
    }

    public void setSpLogo(String spLogo) {
        this.spLogo = spLogo;
    }

    public String getSpDesc() {
        return spDesc;
    }

    public void setSpDesc(String spDesc) {
        this.spDesc = spDesc;
    }

    public String getSpUrl() {
        return spUrl;
    }

    public void setSpUrl(String spUrl) {
        this.spUrl = spUrl;
    }

    public String getSpPagePath() {
        return spPagePath;
    }

    public void setSpPagePath(String spPagePath) {
        this.spPagePath = spPagePath;
    }

    public String getWxParam() {
        return wxParam;
    }

    public void setWxParam(String wxParam) {
        this.wxParam = wxParam;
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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public String toString() {
        // Quotes every value, so an empty string prints as '' and a null field prints as 'null'.
        return "TinyAppEntity{" +
                "code='" + code + '\'' +
                ", noWxZk='" + noWxZk + '\'' +
                ", type='" + type + '\'' +
                ", spAppid='" + spAppid + '\'' +
                ", spName='" + spName + '\'' +
                ", spLogo='" + spLogo + '\'' +
                ", spDesc='" + spDesc + '\'' +
                ", spUrl='" + spUrl + '\'' +
                ", spPagePath='" + spPagePath + '\'' +
                ", wxParam='" + wxParam + '\'' +
                ", status='" + status + '\'' +
                ", shopNo='" + shopNo + '\'' +
                ", shopName='" + shopName + '\'' +
                ", merchantNo='" + merchantNo + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", createDate='" + createDate + '\'' +
                '}';
    }
}
