package com.zaldalin.shoponline.entity;

import com.zaldalin.jm.bean.UserInfo;

/**
 * The logged-in guide that the page asks for, with the app key.
 */
public class JsUserInfo {

    private String appKey;

    private UserInfo datas;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public UserInfo getDatas() {
        return datas;
    }

    public void setDatas(UserInfo datas) {
        this.datas = datas;
    }
}
