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

    public void setCode(String code) {
        this.code = code;
    }

    public String getExpTime() {
        return expTime;
    }

    public void setExpTime(String expTime) {
        this.expTime = expTime;
    }

    public String getExpFb() {
        return expFb;
    }

    public void setExpFb(String expFb) {
        this.expFb = expFb;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
