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

    public String getValue() {
        return value;
    }

    public int getSort() {
        return sort;
    }
}
