/*
 * Static entry points the chat content screen uses to forward UI actions to the callback in
 * ImUiManager's config. Each method first checks that the Context is a ChatContentActivity, then
 * calls one ChatContentCallback method, passing the same Context on.
 */
package com.lj.im.dispatch;

import android.content.Context;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.callback.ChatContentCallback;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.view.ChatContentActivity;

public class ChatContentDispatcher {

    /**
     * Guard for every entry point: any other Context type, null included, throws a
     * NullPointerException naming ChatContentActivity before the config is read. The callback is
     * looked up on each call rather than kept, so each call uses whatever config ImUiManager
     * returns at that moment.
     */
    private static ChatContentCallback resolveCallback(Context context) {
        if (!(context instanceof ChatContentActivity)) {
            throw new NullPointerException("不是" + ChatContentActivity.class.getSimpleName() + "无法调用方法");
        }
        return ImUiManager.getConfig().getCallback();
    }

    /**
     * Each entry point maps to a callback by the call it makes, not by its name: this one reaches
     * onOpen, openOrder reaches onClose and openCoupon reaches onPause.
     */
    public static void openPointsMall(Context context) {
        resolveCallback(context).onOpen(context);
    }

    public static void openOwnerInfo(Context context) {
        resolveCallback(context).onBack(context);
    }

    public static void openOrder(Context context) {
        resolveCallback(context).onClose(context);
    }

    public static void openMall(Context context) {
        resolveCallback(context).onRefresh(context);
    }

    public static void openCoupon(Context context) {
        resolveCallback(context).onPause(context);
    }

    public static void openRedPacket(Context context) {
        resolveCallback(context).onDestroy(context);
    }

    public static void openGoods(Context context) {
        resolveCallback(context).onResume(context);
    }

    public static void openContactInfo(Context context, WxContactInfo contactInfo) {
        resolveCallback(context).onOpenContact(context, contactInfo);
    }

    public static void openShareUrl(Context context, String userId, String message) {
        resolveCallback(context).onSendText(context, userId, message);
    }
}
