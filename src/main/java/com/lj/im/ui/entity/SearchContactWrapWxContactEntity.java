/*
 * Pairs one WxContactInfo with a selection flag so a list of contacts can track which entries are
 * checked. The no-arg constructor leaves the flag false and the contact null.
 */
package com.lj.im.ui.entity;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;

/**
 * 群发助手，搜索选择发布目标包装实体类
 */
public class SearchContactWrapWxContactEntity {

    private boolean mIsSelect;

    private WxContactInfo mWxContactInfo;

    public SearchContactWrapWxContactEntity() {

    }

    /**
     * Stores the given contact reference without copying it, so later changes to that object show
     * through this wrapper.
     */
    public SearchContactWrapWxContactEntity(boolean isSelect, WxContactInfo wxContactInfo) {
        this.mIsSelect = isSelect;
        this.mWxContactInfo = wxContactInfo;
    }

    public boolean ismIsSelect() {
        return mIsSelect;
    }

    public void setmIsSelect(boolean mIsSelect) {
        this.mIsSelect = mIsSelect;
    }

    public WxContactInfo getmWxContactInfo() {
        return mWxContactInfo;
    }

    public void setmWxContactInfo(WxContactInfo mWxContactInfo) {
        this.mWxContactInfo = mWxContactInfo;
    }

    @Override
    public String toString() {
        // The contact part is printed through WxContactInfo's own toString.
        return "SearchContactWrapWxContactEntity{" +
                "mIsSelect=" + mIsSelect +
                ", mWxContactInfo=" + mWxContactInfo +
                '}';
    }
}
