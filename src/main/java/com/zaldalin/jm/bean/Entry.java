/*
 * Mutable entry whose fields all have setters and are never cross-checked, so nothing here forces
 * the fields that are set to agree with type.
 */
package com.zaldalin.jm.bean;

/**
 * One entry of a shop experience: type 0 is text, type 1 a voice recording.
 */
public class Entry {
    /**
     * type defaults to 0, so a new Entry counts as text until setType is called.
     */
    private int type;
    private String text;
    /**
     * time and recordTime are both strings, and no format is enforced for either one.
     */
    private String time;
    private String url;
    private String voidFilePath;
    private String recordTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVoidFilePath() {
        return voidFilePath;
    }

    public void setVoidFilePath(String voidFilePath) {
        this.voidFilePath = voidFilePath;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }
}
