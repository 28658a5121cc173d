/*
 * Carries the outcome of a push-message call as a boolean result plus an error code and message,
 * and declares MessageItem, a holder of sixteen string fields describing one message. MessageItem
 * is an inner, non-static class, so each instance is tied to an enclosing PushMessageInfo and is
 * built as outer.new MessageItem(). The outer class keeps no field of that type, and only the
 * outer class implements Serializable.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;

public class PushMessageInfo implements Serializable {


    /**
     * Fixed version id, so serialized forms stay readable across recompiles while this value is
     * unchanged.
     */
    private static final long serialVersionUID = 2690662084356038999L;

    /**
     * Defaults to false; errorCode and errorMessage stay null until set.
     */
    private boolean result;
    private String errorCode;
    private String errorMessage;

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * This boolean getter uses the get prefix rather than is, so code that looks up the accessor
     * by name must ask for getResult.
     */
    public boolean getResult() {
        return result;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * As an inner class it holds an implicit reference to its enclosing PushMessageInfo, and it
     * does not implement Serializable, so writing one through ObjectOutputStream throws
     * NotSerializableException.
     */
    public class MessageItem {

        /**
         * Every field is a String that stays null until its setter runs; setters store the value
         * as given, without trimming or checks.
         */
        private String code;
        private String msgTitle;
        private String msgContent;
        /**
         * The push time is kept as text, so no date format is enforced and sorting by it is string
         * ordering.
         */
        private String pushDate;
        private String merchantNo;
        private String merchantName;
        private String shopNo;
        private String shopName;
        private String memberNoGm;
        private String memberNameGm;
        private String memberNoMsg;
        private String memberNamesMsg;
        /**
         * The update and create pairs are plain strings too, so their format and comparison are
         * left to callers.
         */
        private String updateId;
        private String updateDate;
        private String createId;
        private String createDate;

        public void setCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setPushDate(String pushDate) {
            this.pushDate = pushDate;
        }

        public String getPushDate() {
            return pushDate;
        }

        public void setMerchantNo(String merchantNo) {
            this.merchantNo = merchantNo;
        }

        public String getMerchantNo() {
            return merchantNo;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setShopNo(String shopNo) {
            this.shopNo = shopNo;
        }

        public String getShopNo() {
            return shopNo;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopName() {
            return shopName;
        }

        public void setMemberNoGm(String memberNoGm) {
            this.memberNoGm = memberNoGm;
        }

        public String getMemberNoGm() {
            return memberNoGm;
        }

        public void setMemberNameGm(String memberNameGm) {
            this.memberNameGm = memberNameGm;
        }

        public String getMemberNameGm() {
            return memberNameGm;
        }

        public void setMemberNoMsg(String memberNoMsg) {
            this.memberNoMsg = memberNoMsg;
        }

        public String getMemberNoMsg() {
            return memberNoMsg;
        }

        public void setMemberNamesMsg(String memberNamesMsg) {
            this.memberNamesMsg = memberNamesMsg;
        }

        public String getMemberNamesMsg() {
            return memberNamesMsg;
        }

        public void setUpdateId(String updateId) {
            this.updateId = updateId;
        }

        public String getUpdateId() {
            return updateId;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public String getCreateId() {
            return createId;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateDate() {
            return createDate;
        }
    }

}
