/*
 * Holds statistics index data: two nested records, Gm with day, week, month and overall int rank
 * fields and ClientTotal with day, week and month float ratios, plus flat fields for results, a
 * work ratio, a rank, codes, names, a count, unit types, an image address and a brief. Accessors
 * store and return values unchanged, and toString prints every field in declaration order.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;

public class StatisticsIndexInfo implements Serializable {

    /**
     * Both nested records stay null until their setters are called; nothing builds them by
     * default.
     */
    private Gm findGmIndexReturn;
    private ClientTotal findFollowClientTotalIndexReturn;
    private String expResult;
    private String inviteResult;
    private float ratioWork;
    /**
     * Kept as a primitive int, so it defaults to 0 and can never hold null even though its
     * accessors use Integer.
     */
    private int rownum;
    private String memberNoGm;
    private String codeList;
    private String codeName;
    private long num;
    private String unitType;
    private String unitTypeName;
    private String typeList;
    private String imgAddr;
    private String nameList;
    private String brief;

    public Gm getFindGmIndexReturn() {
        return findGmIndexReturn;
    }

    public void setFindGmIndexReturn(Gm findGmIndexReturn) {
        this.findGmIndexReturn = findGmIndexReturn;
    }

    public ClientTotal getFindFollowClientTotalIndexReturn() {
        return findFollowClientTotalIndexReturn;
    }

    public void setFindFollowClientTotalIndexReturn(ClientTotal findFollowClientTotalIndexReturn) {
        this.findFollowClientTotalIndexReturn = findFollowClientTotalIndexReturn;
    }

    public String getExpResult() {
        return expResult;
    }

    public void setExpResult(String expResult) {
        this.expResult = expResult;
    }

    public String getInviteResult() {
        return inviteResult;
    }

    public void setInviteResult(String inviteResult) {
        this.inviteResult = inviteResult;
    }

    public float getRatioWork() {
        return ratioWork;
    }

    public void setRatioWork(float ratioWork) {
        this.ratioWork = ratioWork;
    }

    /**
     * Autoboxes the int field, so the result is never null.
     */
    public Integer getRownum() {
        return rownum;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException. A call with a plain int
     * resolves to setRownum(int) below, while an Integer argument picks this overload; both write
     * the same field.
     */
    public void setRownum(Integer rownum) {
        this.rownum = rownum;
    }

    public String getMemberNoGm() {
        return memberNoGm;
    }

    public void setMemberNoGm(String memberNoGm) {
        this.memberNoGm = memberNoGm;
    }

    public void setRownum(int rownum) {
        this.rownum = rownum;
    }

    public String getCodeList() {
        return codeList;
    }

    public void setCodeList(String codeList) {
        this.codeList = codeList;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getUnitTypeName() {
        return unitTypeName;
    }

    public void setUnitTypeName(String unitTypeName) {
        this.unitTypeName = unitTypeName;
    }

    public String getTypeList() {
        return typeList;
    }

    public void setTypeList(String typeList) {
        this.typeList = typeList;
    }

    public String getImgAddr() {
        return imgAddr;
    }

    public void setImgAddr(String imgAddr) {
        this.imgAddr = imgAddr;
    }

    public String getNameList() {
        return nameList;
    }

    public void setNameList(String nameList) {
        this.nameList = nameList;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so an unset one prints as 'null', while
        // numbers print bare. Gm and ClientTotal do not override toString, so they print as class
        // name plus hash code, or null when unset. For example, expResult "12" and ratioWork 0.5f
        // give expResult='12' and ratioWork=0.5.
        return "StatisticsIndexInfo{" +
                "findGmIndexReturn=" + findGmIndexReturn +
                ", findFollowClientTotalIndexReturn=" + findFollowClientTotalIndexReturn +
                ", expResult='" + expResult + '\'' +
                ", inviteResult='" + inviteResult + '\'' +
                ", ratioWork=" + ratioWork +
                ", rownum=" + rownum +
                ", memberNoGm='" + memberNoGm + '\'' +
                ", codeList='" + codeList + '\'' +
                ", codeName='" + codeName + '\'' +
                ", num=" + num +
                ", unitType='" + unitType + '\'' +
                ", unitTypeName='" + unitTypeName + '\'' +
                ", typeList='" + typeList + '\'' +
                ", imgAddr='" + imgAddr + '\'' +
                ", nameList='" + nameList + '\'' +
                ", brief='" + brief + '\'' +
                '}';
    }

    /**
     * Public int fields default to 0; nothing here links them to the outer rownum.
     */
    public static class Gm implements Serializable {
        public int rownumDay;
        public int rownumWeek;
        public int rownumMonth;
        public int rownum;
        public String memberNoGm;
    }

    /**
     * Float ratios default to 0.0 and are not range-checked.
     */
    public static class ClientTotal implements Serializable {
        public float ratioWorkDay;
        public float ratioWorkWeek;
        public float ratioWorkMonth;
    }
}
