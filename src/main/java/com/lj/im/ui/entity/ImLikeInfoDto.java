/*
 * Mutable bean for one like with three name fields, username, nickname and memberName, all strings
 * that start null.
 */
package com.lj.im.ui.entity;

/**
 * 朋友圈的一个赞
 */
public class ImLikeInfoDto {

    private String username;
    private String nickname;
    private String memberName;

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

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
