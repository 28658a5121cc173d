/*
 * Mutable bean for one comment, holding its code, the author's username and nickname, a second
 * username and nickname pair in the to-fields, and the text.
 */
package com.lj.im.ui.entity;

/**
 * 朋友圈的一条评论
 */
public class ImCommentInfoDto {

    private String code;
    private String username;
    private String nickname;
    /**
     * tousername and tonickname mirror username and nickname; nothing here requires them, so they
     * may stay null.
     */
    private String tousername;
    private String tonickname;
    private String content;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTousername() {
        return tousername;
    }

    public void setTousername(String tousername) {
        this.tousername = tousername;
    }

    public String getTonickname() {
        return tonickname;
    }

    public void setTonickname(String tonickname) {
        this.tonickname = tonickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
