/*
 * Carries one image's preview data between Android components as a Parcelable: a large-image URL,
 * displayed and original sizes, the on-screen position of its view, and three more string fields.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two lists must change together. Getters and
 * setters expose each field with no checks.
 */
package com.lj.im.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用于预览图片实体
 */
public class PreviewImageEntity implements Parcelable {


    /**
     * bigImageUrl : 大图URL
     * gridImgHeight : 显示的图高度
     * gridImgWidth : 显示的图宽度
     * imageViewX : ImageView在屏幕中的X坐标
     * imageViewY : ImageView在屏幕中的Y坐标
     * originImgHeight : 原始图高度
     * originImgWidth : 原始图宽度
     * imgStatus : 图片的状态
     * friendsId: 朋友圈ID
     */
    private String bigImageUrl;
    /**
     * Sizes and coordinates are plain ints with no range checks; a new instance holds 0 in each
     * until a setter runs.
     */
    private int gridImgHeight;
    private int gridImgWidth;
    private int imageViewX;
    private int imageViewY;
    private int originImgHeight;
    private int originImgWidth;
    private String imgStatus;
    private String friendsId;
    /**
     * noWxShop is not in the field list above, yet it is parcelled and printed like the others.
     */
    private String noWxShop;

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public int getGridImgHeight() {
        return gridImgHeight;
    }

    public void setGridImgHeight(int gridImgHeight) {
        this.gridImgHeight = gridImgHeight;
    }

    public int getGridImgWidth() {
        return gridImgWidth;
    }

    public void setGridImgWidth(int gridImgWidth) {
        this.gridImgWidth = gridImgWidth;
    }

    public int getImageViewX() {
        return imageViewX;
    }

    public void setImageViewX(int imageViewX) {
        this.imageViewX = imageViewX;
    }

    public int getImageViewY() {
        return imageViewY;
    }

    public void setImageViewY(int imageViewY) {
        this.imageViewY = imageViewY;
    }

    public int getOriginImgHeight() {
        return originImgHeight;
    }

    public void setOriginImgHeight(int originImgHeight) {
        this.originImgHeight = originImgHeight;
    }

    public int getOriginImgWidth() {
        return originImgWidth;
    }

    public void setOriginImgWidth(int originImgWidth) {
        this.originImgWidth = originImgWidth;
    }

    public String getImgStatus() {
        return imgStatus;
    }

    public void setImgStatus(String imgStatus) {
        this.imgStatus = imgStatus;
    }

    public String getFriendsId() {
        return friendsId;
    }

    public void setFriendsId(String friendsId) {
        this.friendsId = friendsId;
    }

    public String getNoWxShop() {
        return noWxShop;
    }

    public void setNoWxShop(String noWxShop) {
        this.noWxShop = noWxShop;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor or other object needing a content flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: one string, six ints, three strings. If two int writes
        // are swapped, width and height for example, the values are silently exchanged on the
        // reading side, because nothing in the Parcel names them.
        dest.writeString(this.bigImageUrl);
        dest.writeInt(this.gridImgHeight);
        dest.writeInt(this.gridImgWidth);
        dest.writeInt(this.imageViewX);
        dest.writeInt(this.imageViewY);
        dest.writeInt(this.originImgHeight);
        dest.writeInt(this.originImgWidth);
        dest.writeString(this.imgStatus);
        dest.writeString(this.friendsId);
        dest.writeString(this.noWxShop);
    }

    /**
     * Builds an empty entity that is filled field by field through the setters.
     */
    public PreviewImageEntity() {
    }

    /**
     * Reads mirror the writes in writeToParcel one for one, and a null string written there comes
     * back as null.
     */
    protected PreviewImageEntity(Parcel in) {
        this.bigImageUrl = in.readString();
        this.gridImgHeight = in.readInt();
        this.gridImgWidth = in.readInt();
        this.imageViewX = in.readInt();
        this.imageViewY = in.readInt();
        this.originImgHeight = in.readInt();
        this.originImgWidth = in.readInt();
        this.imgStatus = in.readString();
        this.friendsId = in.readString();
        this.noWxShop = in.readString();
    }

    /**
     * Android looks this field up by name to unparcel the type, so it must stay public, static,
     * final and named CREATOR.
     */
    public static final Parcelable.Creator<PreviewImageEntity> CREATOR = new Parcelable.Creator<PreviewImageEntity>() {
        @Override
        public PreviewImageEntity createFromParcel(Parcel source) {
            return new PreviewImageEntity(source);
        }

        @Override
        public PreviewImageEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size, as typed array reads expect.
            return new PreviewImageEntity[size];
        }
    };

    @Override
    public String toString() {
        // Prints every field, with a null string shown as null.
        return "PreviewImageEntity [bigImageUrl=" + bigImageUrl + ", gridImgHeight=" + gridImgHeight + ", gridImgWidth=" +
                gridImgWidth + ", imageViewX=" + imageViewX + ", imageViewY=" + imageViewY + ", originImgHeight=" + originImgHeight + ", originImgWidth=" +
                originImgWidth + ", imgStatus=" + imgStatus + ", friendsId=" + friendsId + ", noWxShop=" + noWxShop + "]";
    }
}
