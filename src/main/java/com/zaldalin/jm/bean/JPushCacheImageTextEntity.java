/*
 * Mutable cached image-text push holding a title, content, a path string and the list of WeChat
 * numbers it is meant for.
 */
package com.zaldalin.jm.bean;

import java.util.List;

/**
 * An image-text push kept until it is sent to the WeChat numbers.
 */
public class JPushCacheImageTextEntity {
    private String push_title;
    private String push_content;
    private String path;
    private List<String> wxnos;

    public String getPush_title() {
        return push_title;
    }

    public void setPush_title(String push_title) {
        this.push_title = push_title;
    }

    public String getPush_content() {
        return push_content;
    }

    public void setPush_content(String push_content) {
        this.push_content = push_content;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<String> getWxnos() {
        return wxnos;
    }

    /**
     * Stores the list reference as given rather than a copy, so the caller's later edits to that
     * list show up here; null is accepted too.
     */
    public void setWxnos(List<String> wxnos) {
        this.wxnos = wxnos;
    }
}
