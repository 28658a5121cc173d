/*
 * Hooks that ContactDispatcher calls to add a contact as a friend or view its profile.
 */
package com.lj.im.callback;

import android.content.Context;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;

public interface ContactCallback {

    void onAddFriend(Context context, WxContactInfo contactInfo);

    void onViewProfile(Context context, WxContactInfo contactInfo);
}
