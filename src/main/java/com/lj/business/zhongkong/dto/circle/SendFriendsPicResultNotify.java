/*
 * Notification holder with three strings (a code, image URLs and a status). It extends BaseDto
 * rather than BaseResponse, so it does not inherit BaseResponse's result flag, code and message.
 */
package com.lj.business.zhongkong.dto.circle;

import com.lj.business.zhongkong.dto.BaseDto;

/**
 * 朋友圈大图的回调通知
 */
public class SendFriendsPicResultNotify extends BaseDto {

    private static final long serialVersionUID = 5525618822140772732L;

    private String friendsCode;
    /**
     * One String holds all the URLs, and this class does no splitting or parsing of it.
     */
    private String imgUrls;
    /**
     * Free string status, with no set of allowed values defined here.
     */
    private String imgStatus;

    public String getFriendsCode() {
        return friendsCode;
    }

    public void setFriendsCode(String friendsCode) {
        this.friendsCode = friendsCode;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getImgStatus() {
        return imgStatus;
    }

    public void setImgStatus(String imgStatus) {
        this.imgStatus = imgStatus;
    }

    @Override
    public String toString() {
        return "SendFriendsPicResultNotify [friendsCode=" + friendsCode + ", imgUrls=" + imgUrls + ", imgStatus=" + imgStatus + "]";
    }
}
