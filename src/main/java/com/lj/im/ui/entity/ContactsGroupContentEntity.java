/*
 * Immutable leaf of the date-grouped contact tree that wraps one WxContactInfo.
 */
package com.lj.im.ui.entity;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;

/**
 * 按添加日期分组的通讯录: 一个联系人, tip 为显示的名字
 */
public class ContactsGroupContentEntity {

    private String tip;
    private WxContactInfo wxContactInfo;

    public ContactsGroupContentEntity(WxContactInfo wxContactInfo) {
        this.wxContactInfo = wxContactInfo;
        // tip is copied once from getMemberName, so later name changes on the wrapped contact are
        // not seen; a null argument throws NullPointerException here.
        this.tip = wxContactInfo.getMemberName();
    }

    public String getTip() {
        return tip;
    }

    public WxContactInfo getWxContactInfo() {
        return wxContactInfo;
    }
}
