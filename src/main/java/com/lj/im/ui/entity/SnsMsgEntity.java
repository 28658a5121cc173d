/*
 * Mutable bean for one circle-of-friends notice: its type, the post it refers to (code, type, text
 * and image), who acted (head image, nickname, member name), a target user, the text and the
 * creation date, all held as strings.
 */
package com.lj.im.ui.entity;

/**
 * 朋友圈消息: type "1" 为评论, "2" 为点赞
 */
public class SnsMsgEntity {

    /**
     * Kept as a String, so callers must compare the text values "1" and "2"; nothing here rejects
     * any other value.
     */
    private String type;
    private String friendsCode;
    /**
     * A String rather than the CircleOfFriendsType enum, so it is never checked against the five
     * kinds.
     */
    private String friendsType;
    private String friendsContent;
    private String friendsImg;
    private String headImg;
    private String nickname;
    private String memberName;
    /**
     * Nothing here requires toUserName or toNickName, so either may be null.
     */
    private String toUserName;
    private String toNickName;
    private String content;
    /**
     * Kept as an unparsed String, so its format is whatever the sender provided and ordering by it
     * compares text, not time.
     */
    private String createDate;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFriendsCode() {
        return friendsCode;
    }

    public void setFriendsCode(String friendsCode) {
        this.friendsCode = friendsCode;
    }

    public String getFriendsType() {
        return friendsType;
    }

    public void setFriendsType(String friendsType) {
        this.friendsType = friendsType;
    }

    public String getFriendsContent() {
        return friendsContent;
    }

    public void setFriendsContent(String friendsContent) {
        this.friendsContent = friendsContent;
    }

    public String getFriendsImg() {
        return friendsImg;
    }

    public void setFriendsImg(String friendsImg) {
        this.friendsImg = friendsImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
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

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
