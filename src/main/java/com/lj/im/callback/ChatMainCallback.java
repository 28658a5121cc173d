/*
 * Hooks that ChatMainDispatcher calls from the main chat list for contact taps, long presses and
 * refreshes.
 */
package com.lj.im.callback;

import android.content.Context;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;

public interface ChatMainCallback {

    void onContactClick(Context context, WxContactInfo contactInfo);

    void onRefreshList(Context context);

    void onContactLongClick(Context context, WxContactInfo contactInfo);
}
