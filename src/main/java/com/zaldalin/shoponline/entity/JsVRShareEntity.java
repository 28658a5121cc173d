/*
 * Holds the title, detail, image and address of a VR page request, each with a getter and setter;
 * values are stored as given and stay null until set.
 */
package com.zaldalin.shoponline.entity;

/**
 * The page's request to open a VR page.
 */
public class JsVRShareEntity {

    private String title;
    private String detail;
    /**
     * img is kept as text; nothing here loads it.
     */
    private String img;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
