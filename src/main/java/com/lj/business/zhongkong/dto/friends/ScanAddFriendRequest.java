/*
 * Request to add a contact by scanning: thirteen strings covering the Gm-suffixed pair
 * (memberNoGm, noWxGm), the target's noWx, alias, QR code, mobile, profile fields, a remark, a
 * validation text, a scan id and usernamev2. All are plain strings with no checks, and there is no
 * toString override in this class.
 */
package com.lj.business.zhongkong.dto.friends;

import com.lj.business.zhongkong.dto.BaseRequest;

/**
 * 扫码加好友的请求
 */
public class ScanAddFriendRequest extends BaseRequest {

    private static final long serialVersionUID = 8293694256183623350L;

    /**
     * There is no plain memberNo field, unlike the contact types; only the Gm-suffixed memberNoGm
     * is present.
     */
    private String memberNoGm;
    private String noWxGm;
    private String noWx;
    private String alias;
    private String wxQrCode;
    private String mobile;
    /**
     * nickRemark is a single remark field, whereas WxContactInfo keeps nickNameRemarkLocal and
     * nickNameRemarkWx apart.
     */
    private String nickRemark;
    private String validation;
    /**
     * scanId and wxQrCode share their names with fields of FindWxInfoReturn.
     */
    private String scanId;
    private String nickNameWx;
    private String headAddress;
    private String sex;
    /**
     * Named usernamev2, while AddFriendResult has usernamev1 and WxContactInfo stores
     * wxUsernamev1, so these names do not line up for name-based copying.
     */
    private String usernamev2;

    public String getMemberNoGm() {
        return memberNoGm;
    }

    public void setMemberNoGm(String memberNoGm) {
        this.memberNoGm = memberNoGm;
    }

    public String getNoWxGm() {
        return noWxGm;
    }

    public void setNoWxGm(String noWxGm) {
        this.noWxGm = noWxGm;
    }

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

    public String getWxQrCode() {
        return wxQrCode;
    }

    public void setWxQrCode(String wxQrCode) {
        this.wxQrCode = wxQrCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickRemark() {
        return nickRemark;
    }

    public void setNickRemark(String nickRemark) {
        this.nickRemark = nickRemark;
    }

    public String getValidation() {
        return validation;
    }

    public void setValidation(String validation) {
        this.validation = validation;
    }

    public String getScanId() {
        return scanId;
    }

    public void setScanId(String scanId) {
        this.scanId = scanId;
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

    public String getUsernamev2() {
        return usernamev2;
    }

    public void setUsernamev2(String usernamev2) {
        this.usernamev2 = usernamev2;
    }
}
