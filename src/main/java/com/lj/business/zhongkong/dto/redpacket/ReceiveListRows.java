/*
 * Flat row that joins packet fields (redpackCode, redPackId, redpackType, content) with one
 * receiver's fields and with noWxShop, shopNo and merchantNo, so one object carries a whole
 * receive record. Unlike the nested PacketDetailBean and ReceiveListBean pair, no reference links
 * rows together. Rows of the same packet can only be matched by comparing those repeated packet
 * fields. All access goes through plain getters and setters, with no validation.
 */
package com.lj.business.zhongkong.dto.redpacket;

public class ReceiveListRows {

    /**
     * code and redpackCode are separate fields, and no method here copies one into the other or
     * compares them.
     */
    private String code;
    private String redpackCode;
    private String redPackId;
    private String redpackType;
    private String content;
    private String noWx;
    private String wxNickname;
    /**
     * amount is a long and gameTips an int, so both read as 0 when never set, while every String
     * field reads as null.
     */
    private long amount;
    private String receiveTime;
    private int gameTips;
    private String answer;
    private String noWxShop;
    /**
     * receiverFlag is a String here, while ReceiveListBean keeps receiveFlag as an int. Values
     * moved between them need an explicit conversion, and a null here has no int counterpart.
     */
    private String receiverFlag;
    private String headUrl;
    private String shopNo;
    private String merchantNo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRedpackCode() {
        return redpackCode;
    }

    public void setRedpackCode(String redpackCode) {
        this.redpackCode = redpackCode;
    }

    public String getRedPackId() {
        return redPackId;
    }

    public void setRedPackId(String redPackId) {
        this.redPackId = redPackId;
    }

    public String getRedpackType() {
        return redpackType;
    }

    public void setRedpackType(String redpackType) {
        this.redpackType = redpackType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNoWx() {
        return noWx;
    }

    public void setNoWx(String noWx) {
        this.noWx = noWx;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    public void setWxNickname(String wxNickname) {
        this.wxNickname = wxNickname;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getGameTips() {
        return gameTips;
    }

    public void setGameTips(int gameTips) {
        this.gameTips = gameTips;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getNoWxShop() {
        return noWxShop;
    }

    public void setNoWxShop(String noWxShop) {
        this.noWxShop = noWxShop;
    }

    public String getReceiverFlag() {
        return receiverFlag;
    }

    public void setReceiverFlag(String receiverFlag) {
        this.receiverFlag = receiverFlag;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    @Override
    public String toString() {
        // Every field prints in declaration order, and String values appear in single quotes, so a
        // null field prints as 'null' and an empty one as ''.
        return "ReceiveListRows{" +
                "code='" + code + '\'' +
                ", redpackCode='" + redpackCode + '\'' +
                ", redPackId='" + redPackId + '\'' +
                ", redpackType='" + redpackType + '\'' +
                ", content='" + content + '\'' +
                ", noWx='" + noWx + '\'' +
                ", wxNickname='" + wxNickname + '\'' +
                ", amount=" + amount +
                ", receiveTime='" + receiveTime + '\'' +
                ", gameTips=" + gameTips +
                ", answer='" + answer + '\'' +
                ", noWxShop='" + noWxShop + '\'' +
                ", receiverFlag='" + receiverFlag + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", shopNo='" + shopNo + '\'' +
                ", merchantNo='" + merchantNo + '\'' +
                '}';
    }
}
