/*
 * Bean for one emoji with a code, name, URL, status and display position; unlike the chat DTOs, it
 * does not extend BaseDto and has no serialVersionUID.
 */
package com.lj.business.zhongkong.dto.clientBean;

/**
 * 表情包里的一个表情
 */
public class EmojiInfo {

    private String code;
    private String emojiName;
    private String emojiUrl;
    /**
     * status and showIndex are primitive ints, so a missing value reads as 0 rather than null.
     */
    private int status;
    private int showIndex;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEmojiName() {
        return emojiName;
    }

    public void setEmojiName(String emojiName) {
        this.emojiName = emojiName;
    }

    public String getEmojiUrl() {
        return emojiUrl;
    }

    public void setEmojiUrl(String emojiUrl) {
        this.emojiUrl = emojiUrl;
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
}
