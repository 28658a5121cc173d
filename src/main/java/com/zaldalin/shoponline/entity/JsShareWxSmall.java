/*
 * Holds the four texts of a mini program share, each with a getter and setter; values are stored
 * as given and stay null until set.
 */
package com.zaldalin.shoponline.entity;

/**
 * The page's request to share a WeChat mini program.
 */
public class JsShareWxSmall {

    private String title;
    private String detail;
    /**
     * wxSmallId and url are separate values; neither is derived from the other.
     */
    private String wxSmallId;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getWxSmallId() {
        return wxSmallId;
    }

    public void setWxSmallId(String wxSmallId) {
        this.wxSmallId = wxSmallId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
