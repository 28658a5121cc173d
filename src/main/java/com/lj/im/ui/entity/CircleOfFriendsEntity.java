/*
 * Mutable data holder for one post: poster keys and names, shop and merchant names, text, image
 * address and status, share title and link, a timestamp kept as a string, an optFlag, and the
 * post's comment and like lists. contentLineCount and showShrink are an int and a boolean beside
 * the post data and start at 0 and false. The setters store values as given, and toString prints
 * every field.
 */
package com.lj.im.ui.entity;

import java.util.List;

/**
 * 朋友圈的一条动态
 */
public class CircleOfFriendsEntity {

    private String friendsId;
    private String code;
    private String noWx;
    private String noWxShop;
    private String nickName;
    private String memberName;
    private String headImg;
    private String shopName;
    private String merchantName;
    private String content;
    private String imgAddr;
    private String imgStatus;
    private String sharetitle;
    private String shareurl;
    /**
     * Kept as a string; nothing here parses or checks its format.
     */
    private String timestamp;
    /**
     * A boxed Integer, so it may be null; unboxing a null value throws.
     */
    private Integer optFlag;
    /**
     * The comment and like lists may be null, and the setters store the caller's list itself, so
     * later changes to that list show here.
     */
    private List<ImCommentInfoDto> comments;
    private List<ImLikeInfoDto> likes;
    /**
     * Starts at 0 until a caller sets it.
     */
    private int contentLineCount;
    /**
     * Starts as false until a caller sets it.
     */
    private boolean showShrink;

    public String getFriendsId() {
        return friendsId;
    }

    public void setFriendsId(String friendsId) {
        this.friendsId = friendsId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNoWx() {
        return noWx;
    }

    public void setNoWx(String noWx) {
        this.noWx = noWx;
    }

    public String getNoWxShop() {
        return noWxShop;
    }

    public void setNoWxShop(String noWxShop) {
        this.noWxShop = noWxShop;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgAddr() {
        return imgAddr;
    }

    public void setImgAddr(String imgAddr) {
        this.imgAddr = imgAddr;
    }

    public String getImgStatus() {
        return imgStatus;
    }

    public void setImgStatus(String imgStatus) {
        this.imgStatus = imgStatus;
    }

    public String getSharetitle() {
        return sharetitle;
    }

    public void setSharetitle(String sharetitle) {
        this.sharetitle = sharetitle;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getOptFlag() {
        return optFlag;
    }

    public void setOptFlag(Integer optFlag) {
        this.optFlag = optFlag;
    }

    public List<ImCommentInfoDto> getComments() {
        return comments;
    }

    public void setComments(List<ImCommentInfoDto> comments) {
        // Keeps the reference rather than a copy.
        this.comments = comments;
    }

    public List<ImLikeInfoDto> getLikes() {
        return likes;
    }

    public void setLikes(List<ImLikeInfoDto> likes) {
        // Keeps the reference rather than a copy.
        this.likes = likes;
    }

    public int getContentLineCount() {
        return contentLineCount;
    }

    public void setContentLineCount(int contentLineCount) {
        this.contentLineCount = contentLineCount;
    }

    public boolean isShowShrink() {
        return showShrink;
    }

    public void setShowShrink(boolean showShrink) {
        this.showShrink = showShrink;
    }

    @Override
    public String toString() {
        // The comment and like lists are printed through their own toString, so the output grows
        // with the number of comments and likes.
        return "CircleOfFriendsEntity [friendsId=" + friendsId + ", code=" + code + ", noWx=" + noWx + ", noWxShop=" + noWxShop + ", nickName=" + nickName + ", memberName=" + memberName + ", headImg=" + headImg + ", shopName=" + shopName + ", merchantName=" + merchantName + ", content=" + content + ", imgAddr=" + imgAddr + ", imgStatus=" + imgStatus + ", sharetitle=" + sharetitle + ", shareurl=" + shareurl + ", timestamp=" + timestamp + ", optFlag=" + optFlag + ", comments=" + comments + ", likes=" + likes + ", contentLineCount=" + contentLineCount + ", showShrink=" + showShrink + "]";
    }
}
