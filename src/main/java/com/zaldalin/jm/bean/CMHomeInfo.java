/*
 * Groups one type header with its list of detail rows and a selection flag, through plain
 * accessors; toString prints the list and the header through their own toString methods.
 */
package com.zaldalin.jm.bean;

import java.util.List;

public class CMHomeInfo {

    /**
     * Defaults to false until setSelect writes it.
     */
    private boolean isSelect;
    /**
     * Stored by reference: setDetail keeps the list it is given and getDetail returns that same
     * list, so changes made through it show here; null until set.
     */
    private List<CMHeadTypeDetailInfo> detail;
    private CMHeadTypeInfo pmTye;

    public List<CMHeadTypeDetailInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<CMHeadTypeDetailInfo> detail) {
        this.detail = detail;
    }

    public CMHeadTypeInfo getPmTye() {
        return pmTye;
    }

    public void setPmTye(CMHeadTypeInfo pmTye) {
        this.pmTye = pmTye;
    }

    private static long serialVersionUID;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public static void setSerialVersionUID(long serialVersionUID) {
        CMHomeInfo.serialVersionUID = serialVersionUID;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "CMHomeInfo{" +
                "isSelect=" + isSelect +
                ", detail=" + detail +
                ", pmTye=" + pmTye +
                '}';
    }
}
