/*
 * Contact record extending BaseDto with nineteen fields: a Long id, two identifier pairs
 * (memberNoGm/noWxGm and memberNo/noWx), names, nicknames and remarks, sex, pinyin fields, a
 * friend marker and two long counters. It only carries data: no key, uniqueness or overwrite rule
 * is enforced in the class. Its toString writes out every field.
 */
package com.lj.business.zhongkong.dto.clientBean;

import com.lj.business.zhongkong.dto.BaseDto;

/**
 * 通讯录联系人(微信好友), 存在 WX_CONTACT_INFO 表: id 为主键, memberNo 唯一, 同一客户再次写入时覆盖旧行
 */
public class WxContactInfo extends BaseDto {

    private static final long serialVersionUID = 3864653656936447043L;

    /**
     * Boxed Long, so it can be null, while version and createTime are primitives that default to
     * 0.
     */
    private Long id;
    private String memberNoGm;
    private String noWxGm;
    private String memberNo;
    private String noWx;
    private String alias;
    private String memberName;
    private String headAddress;
    private String mobile;
    private String nickNameWx;
    /**
     * The local and Wx remarks are kept as separate fields, and the class does not choose one of
     * them for display.
     */
    private String nickNameRemarkLocal;
    private String nickNameRemarkWx;
    private String sex;
    /**
     * Named wxUsernamev1, matching SyncWxInfoResponse.wxUsernamev1 and AddFriendResult.usernamev1;
     * ScanAddFriendRequest has usernamev2 instead.
     */
    private String wxUsernamev1;
    /**
     * wxFriends is a String here but an int in SyncWxInfoResponse, so copying between the two
     * needs a type conversion.
     */
    private String wxFriends;
    /**
     * namePinyin and pingyinAll are stored as given; nothing here computes them from memberName.
     */
    private String namePinyin;
    private String pingyinAll;
    /**
     * Primitive long, 0 until set; SyncWxInfoRequest, SyncWxInfoResponse and AddFriendResult each
     * carry a long version too.
     */
    private long version;
    /**
     * Primitive long here, while ChatInfoRequest and FindOfflineChatInfoDetail use a nullable Long
     * createTime.
     */
    private long createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMemberNoGm() {
        return memberNoGm;
    }

    public void setMemberNoGm(String memberNoGm) {
        this.memberNoGm = memberNoGm;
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

    public String getNoWx() {
        return noWx;
    }

    public void setNoWx(String noWx) {
        this.noWx = noWx;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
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

    public String getWxUsernamev1() {
        return wxUsernamev1;
    }

    public void setWxUsernamev1(String wxUsernamev1) {
        this.wxUsernamev1 = wxUsernamev1;
    }

    public String getWxFriends() {
        return wxFriends;
    }

    public void setWxFriends(String wxFriends) {
        this.wxFriends = wxFriends;
    }

    public String getNamePinyin() {
        return namePinyin;
    }

    public void setNamePinyin(String namePinyin) {
        this.namePinyin = namePinyin;
    }

    public String getPingyinAll() {
        return pingyinAll;
    }

    public void setPingyinAll(String pingyinAll) {
        this.pingyinAll = pingyinAll;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        // Includes mobile and every name field, so logging an instance prints the contact's
        // personal details in full.
        return "WxContactInfo [id=" + id + ", memberNoGm=" + memberNoGm + ", noWxGm=" + noWxGm + ", memberNo=" + memberNo + ", noWx=" + noWx + ", alias=" + alias + ", memberName=" + memberName + ", headAddress=" + headAddress + ", mobile=" + mobile + ", nickNameWx=" + nickNameWx + ", nickNameRemarkLocal=" + nickNameRemarkLocal + ", nickNameRemarkWx=" + nickNameRemarkWx + ", sex=" + sex + ", wxUsernamev1=" + wxUsernamev1 + ", wxFriends=" + wxFriends + ", namePinyin=" + namePinyin + ", pingyinAll=" + pingyinAll + ", version=" + version + ", createTime=" + createTime + "]";
    }
}
