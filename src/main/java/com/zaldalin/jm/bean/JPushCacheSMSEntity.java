/*
 * Mutable cached SMS push holding a title, content and the list of phone numbers.
 */
package com.zaldalin.jm.bean;

import java.util.List;

/**
 * An SMS push kept until it is sent to the phones.
 */
public class JPushCacheSMSEntity {
    private String push_title;
    private String push_content;
    private List<String> phone;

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

    public List<String> getPhone() {
        return phone;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so the caller's later edits show
     * through; null is accepted.
     */
    public void setPhone(List<String> phone) {
        this.phone = phone;
    }
}
