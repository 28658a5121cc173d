/*
 * Read-only pair of a title and its content text.
 */
package com.zaldalin.jm.bean;

public class ChatDetailInfo {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
