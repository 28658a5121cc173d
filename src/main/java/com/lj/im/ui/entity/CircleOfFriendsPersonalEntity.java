/*
 * Parcelable holder for a name, a client WeChat number and a nested CircleOfFriendsShopEntity.
 * writeToParcel and the Parcel constructor must handle the fields in the same order (name,
 * clientNoWx, shopEntity), because a Parcel reads values back by position. CREATOR is the factory
 * Android uses to rebuild the object from a Parcel.
 */
package com.lj.im.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 个人朋友圈页面的参数
 */
public class CircleOfFriendsPersonalEntity implements Parcelable {

    private String name;
    private String clientNoWx;
    private CircleOfFriendsShopEntity shopEntity;

    public CircleOfFriendsPersonalEntity() {
    }

    protected CircleOfFriendsPersonalEntity(Parcel in) {
        name = in.readString();
        clientNoWx = in.readString();
        // The shop class's class loader lets the nested Parcelable be found on read; a null
        // shopEntity written by writeParcelable reads back as null.
        shopEntity = in.readParcelable(CircleOfFriendsShopEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(clientNoWx);
        dest.writeParcelable(shopEntity, flags);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<CircleOfFriendsPersonalEntity> CREATOR = new Creator<CircleOfFriendsPersonalEntity>() {
        @Override
        public CircleOfFriendsPersonalEntity createFromParcel(Parcel in) {
            return new CircleOfFriendsPersonalEntity(in);
        }

        @Override
        public CircleOfFriendsPersonalEntity[] newArray(int size) {
            return new CircleOfFriendsPersonalEntity[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClientNoWx() {
        return clientNoWx;
    }

    public void setClientNoWx(String clientNoWx) {
        this.clientNoWx = clientNoWx;
    }

    public CircleOfFriendsShopEntity getShopEntity() {
        return shopEntity;
    }

    public void setShopEntity(CircleOfFriendsShopEntity shopEntity) {
        this.shopEntity = shopEntity;
    }
}
