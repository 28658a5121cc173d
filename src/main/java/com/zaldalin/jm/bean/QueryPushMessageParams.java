/*
 * Holds the filters for a push-message query: merchant, shop and manager numbers, a begin and end
 * date, a page and a status string. Only isValid has a getter. Two constants hold the strings
 * "VALID" and "INVALID".
 */
package com.zaldalin.jm.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QueryPushMessageParams implements Serializable {

    public static final String MSG_TYPE_INVALID = "INVALID";
    public static final String MSG_TYPE_VALID = "VALID";

    private static final long serialVersionUID = -4172323352752968686L;

    private String  merchantNo;
    private String  shopNo;
    private String  memberNoGm;
    private String  beginDate;
    private String  endDate;
    /**
     * Defaults to 0 when setPage is never called.
     */
    private int  page;
    /**
     * With Gson this field is written and read under the JSON key "msgStatus" instead of
     * "isValid".
     */
    @SerializedName("msgStatus")
    private String  isValid;

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public void setMemberNoGm(String memberNoGm) {
        this.memberNoGm = memberNoGm;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setPage(int page) {
        this.page = page;
    }

}
