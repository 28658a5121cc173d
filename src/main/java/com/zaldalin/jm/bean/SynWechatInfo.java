/*
 * Holds one contact's avatar address and three name strings, each with a setter, plus a select
 * flag that a list can toggle per entry.
 */
package com.zaldalin.jm.bean;

/**
 * A WeChat contact to synchronize; select marks the chosen ones.
 */
public class SynWechatInfo {
    private String headAddress;
    private String nickNameWx;
    private String nickNameRemarkWx;
    private String nickNameRemarkLocal;
    /**
     * select defaults to false, so a new entry is not chosen until setSelect(true) is called. The
     * flag lives only in this object, so every copy or re-fetched instance starts unselected
     * unless it is set again.
     */
    private boolean select;

    public String getHeadAddress() {
        return headAddress;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }

    public String getNickNameWx() {
        return nickNameWx;
    }

    public void setNickNameWx(String nickNameWx) {
        this.nickNameWx = nickNameWx;
    }

    public String getNickNameRemarkWx() {
        return nickNameRemarkWx;
    }

    public void setNickNameRemarkWx(String nickNameRemarkWx) {
        this.nickNameRemarkWx = nickNameRemarkWx;
    }

    public String getNickNameRemarkLocal() {
        return nickNameRemarkLocal;
    }

    public void setNickNameRemarkLocal(String nickNameRemarkLocal) {
        this.nickNameRemarkLocal = nickNameRemarkLocal;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
