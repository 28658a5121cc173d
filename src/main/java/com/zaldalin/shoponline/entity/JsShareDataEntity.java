/*
 * A plain holder for the six text values of a share request, each with a getter and setter; no
 * setter checks or changes its value, so each stays null until set and comes back as given.
 */
package com.zaldalin.shoponline.entity;

/**
 * The page's request to share a poster, sent by the guide memberNoGm, to the contact noWx.
 */
public class JsShareDataEntity {

    private String memberNoGm;
    private String noWx;
    private String title;
    private String detail;
    /**
     * img and url are kept as text; nothing here loads or checks them.
     */
    private String img;
    private String url;

    public String getMemberNoGm() {
        return memberNoGm;
    }

    public void setMemberNoGm(String memberNoGm) {
        this.memberNoGm = memberNoGm;
    }

    public String getNoWx() {
        return noWx;
    }

    public void setNoWx(String noWx) {
        this.noWx = noWx;
    }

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
