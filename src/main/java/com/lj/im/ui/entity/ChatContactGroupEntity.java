/*
 * Holds one row of the friends screen contact list, pairing an integer item type with a
 * WxContactInfo. The no-argument constructor leaves the type at 0 and the contact null until the
 * setters fill them.
 */
package com.lj.im.ui.entity;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;

/**
* @Description: 朋友界面 联系人实体
 */
public class ChatContactGroupEntity {

    private int mItemType;
    private WxContactInfo mWxContactInfo;

    public ChatContactGroupEntity() {
    }

    public ChatContactGroupEntity(int itemType, WxContactInfo wxContactInfo) {
        mItemType = itemType;
        mWxContactInfo = wxContactInfo;
    }

    public int getItemType() {
        return mItemType;
    }

    public void setItemType(int itemType) {
        mItemType = itemType;
    }

    public WxContactInfo getWxContactInfo() {
        return mWxContactInfo;
    }

    public void setWxContactInfo(WxContactInfo wxContactInfo) {
        mWxContactInfo = wxContactInfo;
    }
}
