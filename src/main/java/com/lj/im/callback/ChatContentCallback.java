/*
 * Declares the host-app hooks that ChatContentDispatcher calls from the chat content screen, each
 * given that screen's Context and, for some, a contact or message text.
 */
package com.lj.im.callback;

import android.content.Context;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;

public interface ChatContentCallback {

    void onOpen(Context context);

    void onBack(Context context);

    void onClose(Context context);

    void onRefresh(Context context);

    void onResume(Context context);

    void onPause(Context context);

    void onDestroy(Context context);

    void onOpenContact(Context context, WxContactInfo contactInfo);

    void onSendText(Context context, String userId, String message);
}
