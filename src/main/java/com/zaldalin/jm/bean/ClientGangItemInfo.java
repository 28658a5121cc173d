/*
 * Holds one person's entry in the follower-adding data: WeChat identifiers and names, member data,
 * several date Strings, completion markers and a float ratio. ClientGangInfo keeps lists of it in
 * detail and rows. It is a plain holder reached through getter/setter pairs, with no validation or
 * conversion on any field. Field declarations are split between the top and the bottom of the
 * class.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;

// 个人加粉情况model
public class ClientGangItemInfo implements Serializable {
    /**
     * Like ClientGangInfo, which holds lists of this type, this class implements
     * Serializable.
     */
    private String firstIntroduce;
    /**
     * The dates here, behaviorDate, createDate and, further down, friendUpdateDate, are raw
     * Strings. They are stored and returned unchanged, with no parsing.
     */
    private String behaviorDate;
    private String createDate;
    private String behaviorDesc;
    private String headAddress;
    /**
     * idWx is a separate field from noWx, which is declared lower down. Neither is derived from
     * the other.
     */
    private String idWx;
    private String memberName;
    private String memberNo;

    /**
     * nickNameRemarkLocal, like code below, is not included in toString, so a value set here does
     * not appear in printed output.
     */
    private String nickNameRemarkLocal;

    public String getNickNameRemarkLocal() {
        return nickNameRemarkLocal;
    }

    public void setNickNameRemarkLocal(String nickNameRemarkLocal) {
        this.nickNameRemarkLocal = nickNameRemarkLocal;
    }


    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * A primitive float, so it reads 0.0 rather than null until setRatioClientInfo is called. No
     * range is enforced, so any float, including negative or NaN, is stored as given.
     */
    private float ratioClientInfo;

    public String getFirstIntroduce() {
        return firstIntroduce;
    }

    public void setFirstIntroduce(String firstIntroduce) {
        this.firstIntroduce = firstIntroduce;
    }

    public String getBehaviorDate() {
        return behaviorDate;
    }

    public void setBehaviorDate(String behaviorDate) {
        this.behaviorDate = behaviorDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getBehaviorDesc() {
        return behaviorDesc;
    }

    public void setBehaviorDesc(String behaviorDesc) {
        this.behaviorDesc = behaviorDesc;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }

    public String getIdWx() {
        return idWx;
    }

    public void setIdWx(String idWx) {
        this.idWx = idWx;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getNickNameRemarkWx() {
        return nickNameRemarkWx;
    }

    public void setNickNameRemarkWx(String nickNameRemarkWx) {
        this.nickNameRemarkWx = nickNameRemarkWx;
    }

    public String getNickNameWx() {
        return nickNameWx;
    }

    public void setNickNameWx(String nickNameWx) {
        this.nickNameWx = nickNameWx;
    }

    public String getNoWx() {
        return noWx;
    }

    public void setNoWx(String noWx) {
        this.noWx = noWx;
    }

    /**
     * finish and complete are two separate String fields. Nothing in this class keeps them
     * consistent with each other or limits them to particular values.
     */
    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public String getRemarkCom() {
        return remarkCom;
    }

    public void setRemarkCom(String remarkCom) {
        this.remarkCom = remarkCom;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    /**
     * unGroup is a free String like the other markers. Its value is neither checked nor tied to
     * finish or complete.
     */
    public String getUnGroup() {
        return unGroup;
    }

    public void setUnGroup(String unGroup) {
        this.unGroup = unGroup;
    }

    /**
     * These fields are declared after the accessors that use them. Java allows this, so their
     * position has no effect on behaviour.
     */
    private String nickNameRemarkWx;
    private String nickNameWx;

    private String noWx;
    private String finish;
    private String remarkCom;
    private String mobile;
    private String complete;
    private String unGroup;
    private String friendUpdateDate;

    public String getFriendUpdateDate() {
        return friendUpdateDate;
    }

    public void setFriendUpdateDate(String friendUpdateDate) {
        this.friendUpdateDate = friendUpdateDate;
    }

    public float getRatioClientInfo() { return ratioClientInfo; }

    public void setRatioClientInfo(float ratioClientInfo) { this.ratioClientInfo = ratioClientInfo; }

    /**
     * An explicit public no-argument constructor that sets nothing. Every String starts null and
     * ratioClientInfo starts at 0.0.
     */
    public ClientGangItemInfo() {
    }

    /**
     * Concatenates the fields into one line, quoting each String and printing null for unset ones,
     * with ratioClientInfo unquoted.
     */
    @Override
    public String toString() {
        return "ClientGangItemInfo{" +
                "firstIntroduce='" + firstIntroduce + '\'' +
                ", behaviorDate='" + behaviorDate + '\'' +
                ", createDate='" + createDate + '\'' +
                ", behaviorDesc='" + behaviorDesc + '\'' +
                ", headAddress='" + headAddress + '\'' +
                ", idWx='" + idWx + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberNo='" + memberNo + '\'' +
                ", nickNameRemarkWx='" + nickNameRemarkWx + '\'' +
                ", nickNameWx='" + nickNameWx + '\'' +
                ", noWx='" + noWx + '\'' +
                ", finish='" + finish + '\'' +
                ", remarkCom='" + remarkCom + '\'' +
                ", mobile='" + mobile + '\'' +
                ", complete='" + complete + '\'' +
                ", unGroup='" + unGroup + '\'' +
                ", friendUpdateDate='" + friendUpdateDate + '\'' +
                ", ratioClientInfo=" + ratioClientInfo +
                '}';
    }
}
