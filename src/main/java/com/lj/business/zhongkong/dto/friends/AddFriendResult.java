/*
 * Response for a contact: BaseResponse's result, code and message plus thirteen contact fields
 * close to WxContactInfo's. It has no id, alias, wxFriends, pinyin or createTime, and it names its
 * identifier usernamev1 rather than wxUsernamev1, so a name-based copy into WxContactInfo leaves
 * wxUsernamev1 and those other fields unset. It keeps BaseResponse's toString, so logs show only
 * result, code and message, not the contact fields.
 */
package com.lj.business.zhongkong.dto.friends;

import com.lj.business.zhongkong.dto.BaseResponse;

/**
 * 添加好友的结果
 */
public class AddFriendResult extends BaseResponse {

    private static final long serialVersionUID = 1498379166300570432L;

    private String noWx;
    private String noWxGm;
    /**
     * memberNo and memberNoGm are plain strings, with no check here that either is set.
     */
    private String memberNo;
    private String memberNoGm;
    private String memberName;
    private String headAddress;
    private String mobile;
    private String nickNameWx;
    /**
     * The local and Wx remarks are separate fields, as in WxContactInfo.
     */
    private String nickNameRemarkLocal;
    private String nickNameRemarkWx;
    private String sex;
    /**
     * Named usernamev1, without the wx prefix used in WxContactInfo and SyncWxInfoResponse.
     */
    private String usernamev1;
    /**
     * Primitive long, so an absent value reads 0, the same default as WxContactInfo.version.
     */
    private long version;

    public String getNoWx() {
        return noWx;
    }

    public void setNoWx(String noWx) {
        this.noWx = noWx;
    }

    public String getNoWxGm() {
        return noWxGm;
    }

    public void setNoWxGm(String noWxGm) {
        this.noWxGm = noWxGm;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getMemberNoGm() {
        return memberNoGm;
    }

    public void setMemberNoGm(String memberNoGm) {
        this.memberNoGm = memberNoGm;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickNameWx() {
        return nickNameWx;
    }

    public void setNickNameWx(String nickNameWx) {
        this.nickNameWx = nickNameWx;
    }

    public String getNickNameRemarkLocal() {
        return nickNameRemarkLocal;
    }

    public void setNickNameRemarkLocal(String nickNameRemarkLocal) {
        this.nickNameRemarkLocal = nickNameRemarkLocal;
    }

    public String getNickNameRemarkWx() {
        return nickNameRemarkWx;
    }

    public void setNickNameRemarkWx(String nickNameRemarkWx) {
        this.nickNameRemarkWx = nickNameRemarkWx;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUsernamev1() {
        return usernamev1;
    }

    public void setUsernamev1(String usernamev1) {
        this.usernamev1 = usernamev1;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
