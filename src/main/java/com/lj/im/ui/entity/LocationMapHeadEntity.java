/*
 * Mutable entry for the current position at the head of the location list, with title, address,
 * city, coordinates and a selected flag. It implements the marker interface LocationMapType so it
 * can share one list with LocationMapResultEntity.
 */
package com.lj.im.ui.entity;

/**
 * 位置列表的第一项: 当前位置
 */
public class LocationMapHeadEntity implements LocationMapType {

    private String title;
    private String address;
    private String city;
    private double lat;
    private double lng;
    /**
     * Starts false; nothing here clears the flag on other list items when this one is selected.
     */
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
