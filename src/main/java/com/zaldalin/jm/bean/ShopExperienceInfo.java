package com.zaldalin.jm.bean;

/**
 * 到店体验; expFb is a JSON array of Entry, imgs a comma-separated list.
 */
public class ShopExperienceInfo {
    private String code;
    private String expTime;
    private String expFb;
    private String imgs;

    public String getCode() {
        return code;
    }

    public String getExpTime() {
        return expTime;
    }

    public String getExpFb() {
        return expFb;
    }

    public String getImgs() {
        return imgs;
    }
}
