/*
 * Stand-in for Umeng U-Share 6 (no registry here serves it): what every shared medium has: a
 * url, a title, a description and a thumbnail.
 */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public BaseMediaObject(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public UMImage getThumbImage() {
        return thumb;
    }
}
