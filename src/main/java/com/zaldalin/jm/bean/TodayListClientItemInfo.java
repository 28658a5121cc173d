/*
 * Holds one client row for a today list: a behaviour Date with its description, a finish value
 * kept as a string, a head image address, member name and number, and several Wx identifiers and
 * nicknames. Accessors store and return values as given, and toString prints every field in
 * declaration order.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;
import java.util.Date;

public class TodayListClientItemInfo implements Serializable {

    /**
     * Date is mutable and kept by reference: the getter returns the held instance and the setter
     * keeps the caller's, so changing either object changes this record.
     */
    private Date behaviorDate;
    private String behaviorDesc;
    /**
     * Held as a String, so any value passes; nothing here maps it to a boolean.
     */
    private String finish;
    private String headAddress;
    private String idWx;
    private String memberName;
    private String memberNo;
    private String nickNameRemarkWx;
    private String nickNameWx;
    private String noWx;

    public Date getBehaviorDate() {
        return behaviorDate;
    }

    public void setBehaviorDate(Date behaviorDate) {
        this.behaviorDate = behaviorDate;
    }

    public String getBehaviorDesc() {
        return behaviorDesc;
    }

    public void setBehaviorDesc(String behaviorDesc) {
        this.behaviorDesc = behaviorDesc;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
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

    @Override
    public String toString() {
        // The Date prints through Date.toString without quotes, in the JVM's default time zone,
        // and a null date prints as null; string fields are quoted, so an unset one prints as
        // 'null'.
        return "TodayListClientItemInfo{" +
                "behaviorDate=" + behaviorDate +
                ", behaviorDesc='" + behaviorDesc + '\'' +
                ", finish='" + finish + '\'' +
                ", headAddress='" + headAddress + '\'' +
                ", idWx='" + idWx + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberNo='" + memberNo + '\'' +
                ", nickNameRemarkWx='" + nickNameRemarkWx + '\'' +
                ", nickNameWx='" + nickNameWx + '\'' +
                ", noWx='" + noWx + '\'' +
                '}';
    }
}
