/*
 * Implements all five callback interfaces of this package with empty bodies, so one instance can
 * answer every dispatcher and any hook it receives does nothing. It also carries tag, clear-all
 * and event methods with the names ContactDispatcher calls on the configured callback. A subclass
 * can override just the hooks it needs and leave the rest silent.
 */
package com.lj.im.callback;

import android.content.Context;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.ui.entity.ShareEntity;

/**
 * 所有回调接口的空实现。
 */
public class NoOpCallbacks implements
        ChatContentCallback,
        ChatMainCallback,
        ShareCallback,
        ContactCallback,
        SessionCallback {

    /**
     * SessionDispatcher calls onStart from both resetSession and startSession, so an override here
     * sees both paths, the reset one with an empty user id.
     */
    @Override
    public void onStart(String userId) { }

    @Override
    public void onReset() { }

    @Override
    public void onShareEntitySelected(ShareEntity shareEntity) { }

    @Override
    public void onShareEntityConfirmed(ShareEntity shareEntity) { }

    @Override
    public void onOpen(Context context) { }

    @Override
    public void onBack(Context context) { }

    @Override
    public void onClose(Context context) { }

    @Override
    public void onRefresh(Context context) { }

    @Override
    public void onRefreshList(Context context) { }

    @Override
    public void onPause(Context context) { }

    @Override
    public void onResume(Context context) { }

    @Override
    public void onDestroy(Context context) { }

    @Override
    public void onOpenContact(Context context, WxContactInfo contactInfo) { }

    @Override
    public void onAddFriend(Context context, WxContactInfo contactInfo) { }

    @Override
    public void onSendText(Context context, String userId, String message) { }

    @Override
    public void onContactClick(Context context, WxContactInfo contactInfo) { }

    @Override
    public void onContactLongClick(Context context, WxContactInfo contactInfo) { }

    @Override
    public void onViewProfile(Context context, WxContactInfo contactInfo) { }

    public void onTagSelected(Context context, String tag) { }

    public void onTagRemoved(Context context, String tag) { }

    public void onClearAll() { }

    public void onEvent(Object event) { }
}
