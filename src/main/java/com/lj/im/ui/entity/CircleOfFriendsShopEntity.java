/*
 * Parcelable holder for a WeChat number, a nickname, an avatar address, sex and a shop name, all
 * strings, nested inside CircleOfFriendsPersonalEntity. The five fields are written and read in
 * the same order, from noWx to shopName. A new field must go in the same place on both sides.
 */
package com.lj.im.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 朋友圈页头: 导购的微信信息
 */
public class CircleOfFriendsShopEntity implements Parcelable {

    private String noWx;
    private String wxNickname;
    private String headAddress;
    /**
     * Kept as a plain string; no values are checked here.
     */
    private String sex;
    private String shopName;

    public CircleOfFriendsShopEntity() {
    }

    protected CircleOfFriendsShopEntity(Parcel in) {
        // The read order must match writeToParcel exactly; one mismatch shifts every later field.
        noWx = in.readString();
        wxNickname = in.readString();
        headAddress = in.readString();
        sex = in.readString();
        shopName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and the matching readString returns null, so unset fields
        // survive the round trip.
        dest.writeString(noWx);
        dest.writeString(wxNickname);
        dest.writeString(headAddress);
        dest.writeString(sex);
        dest.writeString(shopName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CircleOfFriendsShopEntity> CREATOR = new Creator<CircleOfFriendsShopEntity>() {
        @Override
        public CircleOfFriendsShopEntity createFromParcel(Parcel in) {
            return new CircleOfFriendsShopEntity(in);
        }

        @Override
        public CircleOfFriendsShopEntity[] newArray(int size) {
            return new CircleOfFriendsShopEntity[size];
        }
    };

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

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
