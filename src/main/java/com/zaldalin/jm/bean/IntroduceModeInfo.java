package com.zaldalin.jm.bean;

/**
 * A template of a personal introduction: id is the template number, value its image.
 */
public class IntroduceModeInfo {
    private String id;
    private String value;
    private int sort;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
