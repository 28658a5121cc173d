/*
 * Carries a friend request's verification data between Android components as a Parcelable. The
 * parcel constructor and writeToParcel read and write the twelve string fields in one fixed order,
 * and CREATOR is how Android rebuilds an instance from a Parcel. The getters and setters are plain
 * accessors with no checks.
 */
package com.lj.im.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 加好友的验证信息
 */
public class FriendVerificationEntity implements Parcelable {

    private String memberNoGm;
    private String noWxGm;
    private String noWx;
    private String alias;
    private String wxQrCode;
    private String mobile;
    private String nickRemark;
    private String validation;
    private String scanId;
    private String nickNameWx;
    private String headAddress;
    private String sex;

    /**
     * Empty constructor for building an instance through setters; every field starts null.
     */
    public FriendVerificationEntity() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; since all twelve are
     * strings, a swapped pair would not fail but would silently put values in the wrong fields.
     */
    protected FriendVerificationEntity(Parcel in) {
        memberNoGm = in.readString();
        noWxGm = in.readString();
        noWx = in.readString();
        alias = in.readString();
        wxQrCode = in.readString();
        mobile = in.readString();
        nickRemark = in.readString();
        validation = in.readString();
        scanId = in.readString();
        nickNameWx = in.readString();
        headAddress = in.readString();
        sex = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the one the parcel constructor depends on, so a new field must be added at
        // the same position in both places.
        dest.writeString(memberNoGm);
        dest.writeString(noWxGm);
        dest.writeString(noWx);
        dest.writeString(alias);
        dest.writeString(wxQrCode);
        dest.writeString(mobile);
        dest.writeString(nickRemark);
        dest.writeString(validation);
        dest.writeString(scanId);
        dest.writeString(nickNameWx);
        dest.writeString(headAddress);
        dest.writeString(sex);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android requires this public static CREATOR field to unparcel the class; createFromParcel
     * hands the Parcel to the protected constructor.
     */
    public static final Creator<FriendVerificationEntity> CREATOR = new Creator<FriendVerificationEntity>() {
        @Override
        public FriendVerificationEntity createFromParcel(Parcel in) {
            return new FriendVerificationEntity(in);
        }

        @Override
        public FriendVerificationEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new FriendVerificationEntity[size];
        }
    };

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
}
