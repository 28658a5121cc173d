/*
 * Plain holder for the length of a voice message, stored as a float.
 */
package com.lj.im.ui.entity;

/**
 * 语音消息的内容, duration 为秒数
 */
public class VoiceContent {

    private float duration;

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }
}
