/*
 * One emoji package: its code, name, status, display position and the list of EmojiInfo entries it
 * contains. EmojiPackageParent groups these packages under a version.
 */
package com.lj.business.zhongkong.dto.clientBean;

import java.util.List;

/**
 * 一个表情包和它的表情, status 为 1 表示有效
 */
public class EmojiPackageInfo {

    private String code;
    private String name;
    /**
     * Primitive int, so an absent status reads as 0.
     */
    private int status;
    private int showIndex;
    /**
     * The getter and setter pass the list reference straight through, so callers share it, and it
     * is null when never set.
     */
    private List<EmojiInfo> emojiList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    public List<EmojiInfo> getEmojiList() {
        return emojiList;
    }

    public void setEmojiList(List<EmojiInfo> emojiList) {
        this.emojiList = emojiList;
    }
}
