package com.zaldalin.jm.bean;

/**
 * A push message to send, written as JSON.
 */
public class PushMessage {
    private String msgType;
    private String msgTitle;
    private String msgContent;
    private String pushDate;
    private String merchantNo;
    private String merchantName;
    private String shopNo;
    private String shopName;
    private String memberNoGm;
    private String memberNameGm;
    private String memberNoMsg;
    private String memberNamesMsg;
    private String memberWxNos;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getPushDate() {
        return pushDate;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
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

    public String getMemberNoGm() {
        return memberNoGm;
    }

    public void setMemberNoGm(String memberNoGm) {
        this.memberNoGm = memberNoGm;
    }

    public String getMemberNameGm() {
        return memberNameGm;
    }

    public void setMemberNameGm(String memberNameGm) {
        this.memberNameGm = memberNameGm;
    }

    public String getMemberNoMsg() {
        return memberNoMsg;
    }

    public void setMemberNoMsg(String memberNoMsg) {
        this.memberNoMsg = memberNoMsg;
    }

    public String getMemberNamesMsg() {
        return memberNamesMsg;
    }

    public void setMemberNamesMsg(String memberNamesMsg) {
        this.memberNamesMsg = memberNamesMsg;
    }

    public String getMemberWxNos() {
        return memberWxNos;
    }

    public void setMemberWxNos(String memberWxNos) {
        this.memberWxNos = memberWxNos;
    }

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
