/*
 * Parcelable holder for a location message: place name, label, latitude, longitude and a scale.
 * The parcel constructor and writeToParcel must handle the fields in the same order, two strings,
 * then two doubles, then an int, and CREATOR lets Android rebuild an instance from a Parcel.
 */
package com.lj.im.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 位置消息的内容
 */
public class LocationMapEntity implements Parcelable {

    private String poiname;
    private String label;
    private double lat;
    private double lng;
    /**
     * An int that stays 0 when the empty constructor is used and it is never set.
     */
    private int scale;

    public LocationMapEntity() {
    }

    /**
     * Reads in write order; reading lng before lat would silently swap the coordinates, since both
     * are doubles.
     */
    protected LocationMapEntity(Parcel in) {
        poiname = in.readString();
        label = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        scale = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiname);
        dest.writeString(label);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeInt(scale);
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<LocationMapEntity> CREATOR = new Creator<LocationMapEntity>() {
        @Override
        public LocationMapEntity createFromParcel(Parcel in) {
            return new LocationMapEntity(in);
        }

        @Override
        public LocationMapEntity[] newArray(int size) {
            return new LocationMapEntity[size];
        }
    };

    public String getPoiname() {
        return poiname;
    }

    public void setPoiname(String poiname) {
        this.poiname = poiname;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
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

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }
}
