/*
 * Mutable entry for one nearby place in the location list, sharing LocationMapType with the head
 * entry and adding an id and a category. Coordinates are doubles here, unlike the float ones in
 * LocationSearchResultEntity.
 */
package com.lj.im.ui.entity;

/**
 * 位置列表里的一个地点
 */
public class LocationMapResultEntity implements LocationMapType {

    /**
     * A String id, unlike the boxed Long ids of the table entities.
     */
    private String id;
    private String title;
    private String address;
    private String category;
    private String city;
    private double lat;
    private double lng;
    /**
     * Starts false; setting it does not clear the flag on other entries.
     */
    private boolean selected;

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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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

    @Override
    public String toString() {
        // Builds one string of every field; null strings print as the text null.
        return "LocationMapResultEntity [id=" + id + ", title=" + title + ", address=" + address + ", category=" + category + ", city=" + city + ", lat=" + lat + ", lng=" + lng + ", selected=" + selected + "]";
    }
}
