/*
 * Parcelable result of a place search, holding id, title, address, phone, category, an int type,
 * float coordinates, city, the searched keyword and a selected flag. writeToParcel and the parcel
 * constructor move the eleven fields in one shared order, with the boolean sent as a byte.
 * toString returns every field as one string.
 */
package com.lj.im.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地点搜索的一个结果
 */
public class LocationSearchResultEntity implements Parcelable {

    private String id;
    private String title;
    private String address;
    private String tel;
    private String category;
    private int type;
    /**
     * float, not double as in the other location entities, so a double coordinate stored here
     * keeps only about seven significant digits.
     */
    private float lat;
    private float lng;
    private String city;
    /**
     * Parcelled along with the result, so the searched text travels with each result.
     */
    private String keyword;
    private boolean selected;

    public LocationSearchResultEntity() {
    }

    /**
     * Must mirror writeToParcel field by field; fields of the same type, such as lat and lng,
     * would swap silently if misordered.
     */
    protected LocationSearchResultEntity(Parcel in) {
        id = in.readString();
        title = in.readString();
        address = in.readString();
        tel = in.readString();
        category = in.readString();
        type = in.readInt();
        lat = in.readFloat();
        lng = in.readFloat();
        city = in.readString();
        keyword = in.readString();
        // Parcel has no boolean write here, so a byte is used; any nonzero byte reads back as
        // true, so 1 gives true and 0 gives false.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(address);
        dest.writeString(tel);
        dest.writeString(category);
        dest.writeInt(type);
        dest.writeFloat(lat);
        dest.writeFloat(lng);
        dest.writeString(city);
        dest.writeString(keyword);
        // Writes 1 for true and 0 for false, matching the != 0 test when reading.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are parcelled.
        return 0;
    }

    /**
     * Static CREATOR that Android needs to rebuild this Parcelable.
     */
    public static final Creator<LocationSearchResultEntity> CREATOR = new Creator<LocationSearchResultEntity>() {
        @Override
        public LocationSearchResultEntity createFromParcel(Parcel in) {
            return new LocationSearchResultEntity(in);
        }

        @Override
        public LocationSearchResultEntity[] newArray(int size) {
            return new LocationSearchResultEntity[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public float getLng() {
        return lng;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // Prints every field including selected; lat and lng print in Java's float form.
        return "LocationSearchResultEntity [id=" + id + ", title=" + title + ", address=" + address + ", tel=" + tel + ", category=" + category + ", type=" + type + ", lat=" + lat + ", lng=" + lng + ", city=" + city + ", keyword=" + keyword + ", selected=" + selected + "]";
    }
}
