/*
 * Single-field bean whose only value, midImg, starts null until set.
 */
package com.lj.im.ui.entity;

/**
 * 图片消息的内容
 */
public class ImageContent {

    private String midImg;

    public String getMidImg() {
        return midImg;
    }

    public void setMidImg(String midImg) {
        this.midImg = midImg;
    }
}
