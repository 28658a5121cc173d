/*
 * Collects the fields of one push message through setters only. With no getters, the values can be
 * read back only by reflection, as a JSON writer does. The nested AddPushMessageResult is a
 * separate one-field holder for a code string.
 */
package com.zaldalin.jm.bean;

/**
 * A push message to send, written as JSON.
 */
public class PushMessage {
    private String msgType;
    private String msgTitle;
    private String msgContent;
    /**
     * pushDate is text; this class neither formats nor checks it.
     */
    private String pushDate;
    private String merchantNo;
    private String merchantName;
    private String shopNo;
    private String shopName;
    private String memberNoGm;
    private String memberNameGm;
    /**
     * memberNoMsg, memberNamesMsg and memberWxNos are each a single String, so any list of names
     * or numbers must already be joined into one text by the caller.
     */
    private String memberNoMsg;
    private String memberNamesMsg;
    private String memberWxNos;

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setMemberNoGm(String memberNoGm) {
        this.memberNoGm = memberNoGm;
    }

    public void setMemberNameGm(String memberNameGm) {
        this.memberNameGm = memberNameGm;
    }

    public void setMemberNoMsg(String memberNoMsg) {
        this.memberNoMsg = memberNoMsg;
    }

    public void setMemberNamesMsg(String memberNamesMsg) {
        this.memberNamesMsg = memberNamesMsg;
    }

    public void setMemberWxNos(String memberWxNos) {
        this.memberWxNos = memberWxNos;
    }

    /**
     * Being static, it is built without an outer PushMessage, and its code is null until set.
     */
    public static class AddPushMessageResult {
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
