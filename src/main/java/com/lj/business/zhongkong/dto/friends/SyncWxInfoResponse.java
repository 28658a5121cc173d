/*
 * Response with one contact's profile: BaseResponse's result, code and message plus ten fields,
 * and a toString that embeds BaseResponse's output. Its fields map onto WxContactInfo by name,
 * except wxFriends, which is an int here and a String there.
 */
package com.lj.business.zhongkong.dto.friends;

import com.lj.business.zhongkong.dto.BaseResponse;

/**
 * 同步后的微信信息: wxFriends 为 0 表示已不是微信好友
 */
public class SyncWxInfoResponse extends BaseResponse {

    private static final long serialVersionUID = 5996223124079720283L;

    /**
     * There is no memberNoGm field, although SyncWxInfoRequest has one.
     */
    private String memberNo;
    private String noWx;
    private String noWxGm;
    private String alias;
    private String nickNameWx;
    private String headAddress;
    private String sex;
    private long version;
    /**
     * Primitive int, so an unset value reads 0, the same as an explicit 0; copying into
     * WxContactInfo's String field needs a conversion such as String.valueOf.
     */
    private int wxFriends;
    private String wxUsernamev1;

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

    public String getNoWxGm() {
        return noWxGm;
    }

    public void setNoWxGm(String noWxGm) {
        this.noWxGm = noWxGm;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getNickNameWx() {
        return nickNameWx;
    }

    public void setNickNameWx(String nickNameWx) {
        this.nickNameWx = nickNameWx;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public int getWxFriends() {
        return wxFriends;
    }

    public void setWxFriends(int wxFriends) {
        this.wxFriends = wxFriends;
    }

    public String getWxUsernamev1() {
        return wxUsernamev1;
    }

    public void setWxUsernamev1(String wxUsernamev1) {
        this.wxUsernamev1 = wxUsernamev1;
    }

    @Override
    public String toString() {
        // super.toString() is nested inside, so a fresh instance prints SyncWxInfoResponse
        // [BaseResponse [result=false, code=null, message=null], memberNo=null, ..., version=0,
        // wxFriends=0, wxUsernamev1=null].
        return "SyncWxInfoResponse [" + super.toString() + ", memberNo=" + memberNo + ", noWx=" + noWx + ", noWxGm=" + noWxGm + ", alias=" + alias + ", nickNameWx=" + nickNameWx + ", headAddress=" + headAddress + ", sex=" + sex + ", version=" + version + ", wxFriends=" + wxFriends + ", wxUsernamev1=" + wxUsernamev1 + "]";
    }
}
