/*
 * Serializable holder that pairs one merchant record with one agreement record. The outer class
 * reaches each record through a getter and setter, while both nested records expose public String
 * fields with no accessors.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;

public class AboutUsInfo implements Serializable {

    private FindAgreementMerchantReturnDto findAgreementMerchantReturnDto;
    private FindMerchantReturnDto findMerchantReturnDto;

    public FindAgreementMerchantReturnDto getFindAgreementMerchantReturnDto() {
        return findAgreementMerchantReturnDto;
    }

    public void setFindAgreementMerchantReturnDto(FindAgreementMerchantReturnDto findAgreementMerchantReturnDto) {
        this.findAgreementMerchantReturnDto = findAgreementMerchantReturnDto;
    }

    public FindMerchantReturnDto getFindMerchantReturnDto() {
        return findMerchantReturnDto;
    }

    public void setFindMerchantReturnDto(FindMerchantReturnDto findMerchantReturnDto) {
        this.findMerchantReturnDto = findMerchantReturnDto;
    }

    /**
     * Nested record, itself Serializable, because the outer object stores one of these and could
     * not serialize a non-null field of a non-Serializable type.
     */
    public static class FindMerchantReturnDto implements Serializable {

        public String merchantNo;
        public String merchantName;
        public String websiteUrl;
        public String logoAddr;
        public String eshopStatus;
        public String telephone;
    }

    /**
     * A single public string that stays null until assigned, since no constructor sets it.
     */
    public static class FindAgreementMerchantReturnDto implements Serializable {

        public String agreement;
    }
}
