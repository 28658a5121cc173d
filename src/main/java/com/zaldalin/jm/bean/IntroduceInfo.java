/*
 * Mutable introduction record that can cross component boundaries as a Parcelable. writeToParcel
 * writes the 18 strings and then sort in one fixed order, and the Parcel constructor reads them
 * back in that same order. CREATOR rebuilds instances by calling that constructor, so the write
 * and read lists must always change together.
 */
package com.zaldalin.jm.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 个人介绍. Passed to FirstRecommendEditActivity as a Parcelable extra.
 */
public class IntroduceInfo implements Parcelable {
    private String code;
    private String templateNo;
    private String merchantNo;
    private String shopNo;
    private String shopName;
    private String memberNoGm;
    private String memberNameGm;
    private String name;
    private String position;
    private String mobile;
    private String companyName;
    private String companyAddress;
    private String slogan;
    private String headAddress;
    private String h5Address;
    private String bomName;
    private String bomAddress;
    private String createDate;
    /**
     * sort is the only non-string field; it defaults to 0 and travels last in the parcel.
     */
    private int sort;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTemplateNo() {
        return templateNo;
    }

    public void setTemplateNo(String templateNo) {
        this.templateNo = templateNo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }

    /**
     * h5Address, bomName, bomAddress, createDate and sort have getters only, so a record built
     * with the no-argument constructor keeps them null or 0, and only the Parcel constructor or
     * reflection fills them.
     */
    public String getH5Address() {
        return h5Address;
    }

    public String getBomName() {
        return bomName;
    }

    public String getBomAddress() {
        return bomAddress;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Leaves every field at its default; callers then fill the editable fields through the
     * setters.
     */
    public IntroduceInfo() {
    }

    /**
     * Parcel reads are positional, so this sequence must match writeToParcel exactly; adding,
     * removing or reordering a field on one side only shifts every later value into the wrong
     * field, for example swapping companyAddress and slogan if just those two were reordered.
     */
    protected IntroduceInfo(Parcel in) {
        // Null strings survive the round trip, because Parcel.writeString and readString both
        // carry null.
        code = in.readString();
        templateNo = in.readString();
        merchantNo = in.readString();
        shopNo = in.readString();
        shopName = in.readString();
        memberNoGm = in.readString();
        memberNameGm = in.readString();
        name = in.readString();
        position = in.readString();
        mobile = in.readString();
        companyName = in.readString();
        companyAddress = in.readString();
        slogan = in.readString();
        headAddress = in.readString();
        h5Address = in.readString();
        bomName = in.readString();
        bomAddress = in.readString();
        createDate = in.readString();
        // sort is read last as an int, matching the final writeInt.
        sort = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(templateNo);
        dest.writeString(merchantNo);
        dest.writeString(shopNo);
        dest.writeString(shopName);
        dest.writeString(memberNoGm);
        dest.writeString(memberNameGm);
        dest.writeString(name);
        dest.writeString(position);
        dest.writeString(mobile);
        dest.writeString(companyName);
        dest.writeString(companyAddress);
        dest.writeString(slogan);
        dest.writeString(headAddress);
        dest.writeString(h5Address);
        dest.writeString(bomName);
        dest.writeString(bomAddress);
        dest.writeString(createDate);
        dest.writeInt(sort);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the only case
        // describeContents reports.
        return 0;
    }

    /**
     * Parcelable requires a public static field named CREATOR, which the Android runtime looks up
     * by name when unparceling, so renaming or removing it breaks reading instances back.
     */
    public static final Creator<IntroduceInfo> CREATOR = new Creator<IntroduceInfo>() {
        @Override
        public IntroduceInfo createFromParcel(Parcel source) {
            return new IntroduceInfo(source);
        }

        @Override
        public IntroduceInfo[] newArray(int size) {
            // Only allocates a typed array of the given size, filled with nulls.
            return new IntroduceInfo[size];
        }
    };
}
