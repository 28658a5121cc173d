/*
 * Lookup result: BaseResponse's status plus profile strings, scan and QR-code values, and two
 * boolean flags. Seven of its fields (noWx, alias, nickNameWx, headAddress, sex, scanId, wxQrCode)
 * have the same names as fields in ScanAddFriendRequest, so those values can be carried into an
 * add request by matching names. toString is inherited from BaseResponse, so none of these fields
 * appear in it.
 */
package com.lj.business.zhongkong.dto.friends;

import com.lj.business.zhongkong.dto.BaseResponse;

/**
 * 根据二维码查到的微信信息
 */
public class FindWxInfoReturn extends BaseResponse {

    private static final long serialVersionUID = 5028295830812720337L;

    private String noWx;
    private String alias;
    private String memberName;
    private String nickNameWx;
    private String headAddress;
    private String sex;
    /**
     * scanId and wxQrCode are opaque strings here; the class neither parses nor checks them.
     */
    private String scanId;
    private String wxQrCode;
    /**
     * Both flags are primitive booleans, so each reads false when not set; a result that never
     * fills them looks the same as one that reports false.
     */
    private boolean gmMbrFlag;
    private boolean shopMbrFlag;

    public String getNoWx() {
        return noWx;
    }

    public void setNoWx(String noWx) {
        this.noWx = noWx;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getNickNameWx() {
        return nickNameWx;
    }

    public void setNickNameWx(String nickNameWx) {
        this.nickNameWx = nickNameWx;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getScanId() {
        return scanId;
    }

    public void setScanId(String scanId) {
        this.scanId = scanId;
    }

    public String getWxQrCode() {
        return wxQrCode;
    }

    public void setWxQrCode(String wxQrCode) {
        this.wxQrCode = wxQrCode;
    }

    public boolean isGmMbrFlag() {
        return gmMbrFlag;
    }

    public void setGmMbrFlag(boolean gmMbrFlag) {
        this.gmMbrFlag = gmMbrFlag;
    }

    public boolean isShopMbrFlag() {
        return shopMbrFlag;
    }

    public void setShopMbrFlag(boolean shopMbrFlag) {
        this.shopMbrFlag = shopMbrFlag;
    }
}
