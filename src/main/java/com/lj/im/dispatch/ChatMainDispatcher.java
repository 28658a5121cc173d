/*
 * Forwards contact taps, long presses and refresh requests from the main chat list to the
 * ChatMainCallback in ImUiManager's config, after checking the Context is a ChatMainActivity.
 */
package com.lj.im.dispatch;

import android.content.Context;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.callback.ChatMainCallback;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.view.ChatMainActivity;

public class ChatMainDispatcher {

    /**
     * A Context of any other type, or null, throws NullPointerException naming ChatMainActivity,
     * and no callback runs.
     */
    private static ChatMainCallback resolveCallback(Context context) {
        if (!(context instanceof ChatMainActivity)) {
            throw new NullPointerException("不是" + ChatMainActivity.class.getSimpleName() + "无法调用方法");
        }
        return ImUiManager.getConfig().getCallback();
    }

    public static void handleContactClick(Context context, WxContactInfo contactInfo) {
        resolveCallback(context).onContactClick(context, contactInfo);
    }

    public static void refreshList(Context context) {
        resolveCallback(context).onRefreshList(context);
    }

    public static void handleContactLongClick(Context context, WxContactInfo contactInfo) {
        resolveCallback(context).onContactLongClick(context, contactInfo);
    }
}
