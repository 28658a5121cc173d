/*
 * Parcelable bundle of a city and a coordinate pair that bounds a place search. Its parcel
 * constructor and writeToParcel share the order city, lat, lng, and CREATOR rebuilds it on the
 * receiving side.
 */
package com.lj.im.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索地点的范围
 */
public class LocationMapToSearchEntity implements Parcelable {

    private String city;
    private double lat;
    private double lng;

    public LocationMapToSearchEntity() {
    }

    /**
     * Order must match writeToParcel: one string, then two doubles; a mismatch misreads the data
     * without any error.
     */
    protected LocationMapToSearchEntity(Parcel in) {
        city = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    @Override
    public int describeContents() {
        // 0 since nothing here is a file descriptor.
        return 0;
    }

    /**
     * Static CREATOR that Android uses to unparcel this type.
     */
    public static final Creator<LocationMapToSearchEntity> CREATOR = new Creator<LocationMapToSearchEntity>() {
        @Override
        public LocationMapToSearchEntity createFromParcel(Parcel in) {
            return new LocationMapToSearchEntity(in);
        }

        @Override
        public LocationMapToSearchEntity[] newArray(int size) {
            return new LocationMapToSearchEntity[size];
        }
    };

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
