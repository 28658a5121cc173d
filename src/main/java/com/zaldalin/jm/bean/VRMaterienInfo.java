/*
 * One material entry with a title, brief text, link and image address. All four are strings with
 * getters only, so they stay null unless reflection fills them.
 */
package com.zaldalin.jm.bean;

/**
 * VR素材
 */
public class VRMaterienInfo {
    private String title;
    private String brief;
    private String linkUrl;
    private String imgAddr;

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getImgAddr() {
        return imgAddr;
    }
}
