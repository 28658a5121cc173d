/*
 * Static facade that the main app uses to reach the chat module: opening chats, reading and
 * updating local contacts and sessions, sharing content, and disconnecting. Most methods pass
 * straight to the chat module's DAO managers, UI managers or ChatUtils. Contact sync is tracked in
 * two static fields: preloadContacts replaces the pending callback, and afterContactsLoaded runs
 * an action immediately or queues it until that sync reports back. Both fields are touched without
 * locking, so these calls are expected on one thread.
 */
package com.lj.im.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.lj.im.greendao.manager.ChatSessionDaoManager;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ChatSessionEntity;
import com.lj.im.ui.entity.ImCouponInfo;
import com.lj.im.ui.entity.ShareEntity;
import com.lj.im.ui.manager.ChatContactManger;
import com.lj.im.ui.manager.ChatContentManager;
import com.lj.im.ui.manager.ChatMessageManager;
import com.lj.im.ui.model.ChatContactModel;
import com.lj.im.ui.model.ChatContactRepository;
import com.lj.im.ui.utils.ChatUtils;
import com.lj.im.ui.utils.ContactNameUtils;
import com.lj.im.ui.utils.PinyinUtils;
import com.lj.im.ui.view.ChatContentActivity;
import com.lj.im.ui.view.ShareChooseContentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 主应用调用聊天模块的入口
 */
public class ImCaller {

    /**
     * 打开与该微信号客户的聊天界面
     */
    public static void openChat(Context context, String noWx) {
        ChatContentActivity.start(context, noWx);
    }

    /**
     * 聊天界面打开时，该会话的未读数清零
     */
    public static void attach(ChatContentActivity activity) {
        // Does nothing when the contact is not in the local database.
        WxContactInfo info = ChatContactDaoManager.queryWxContactInfo(activity.getNoWx());
        if (info != null) {
            // Sessions are keyed by the two member numbers from the contact, not by noWx.
            ChatSessionDaoManager.resetSessionCount(info.getMemberNoGm(), info.getMemberNo());
            // Refreshes the message list so the cleared unread count shows.
            ChatMessageManager.getInstance().updateAll();
        }
    }

    public static WxContactInfo getContactInfo(String noWx) {
        return ChatContactDaoManager.queryWxContactInfo(noWx);
    }

    public static List<WxContactInfo> getWxContacts() {
        return ChatContactDaoManager.queryAllList();
    }

    /** 最近一次开始、尚未完成的通讯录同步，及其完成后要做的事(在主线程) */
    private static ChatContactModel.Callback preloading;
    /**
     * Actions waiting for the pending sync; it is emptied each time that sync reports back.
     */
    private static final List<Runnable> afterPreload = new ArrayList<>();

    /**
     * 从服务器同步通讯录到本地数据库
     */
    public static void preloadContacts() {
        // A new sync replaces any pending one; only the newest callback is acted on.
        preloading = new ChatContactModel.Callback() {
            @Override
            public void success(List<WxContactInfo> list) {
                // An older sync that finishes after a newer one has started does nothing, so
                // queued actions wait for the newest.
                if (preloading == this) {
                    preloading = null;
                    // Copies the queue and clears it before running any action; an action that
                    // calls afterContactsLoaded then runs at once, because preloading is already
                    // null.
                    List<Runnable> actions = new ArrayList<>(afterPreload);
                    afterPreload.clear();
                    for (Runnable action : actions) {
                        action.run();
                    }
                }
            }

            @Override
            public void fail(String e) {
                // A failed sync is handled like a finished one, so queued actions still run.
                success(null);
            }
        };
        new ChatContactRepository(preloading).preloadContacts();
    }

    /**
     * 最近一次通讯录同步完成后执行(已完成则立即执行)，如登录聊天服务器，使离线消息能找到联系人
     */
    public static void afterContactsLoaded(Runnable action) {
        // Null when no sync has been started or the newest one has reported back.
        if (preloading == null) {
            action.run();
        } else {
            afterPreload.add(action);
        }
    }

    /**
     * 所有会话的未读数之和
     */
    public static void queryUnreadCount(EmptyResultCallback callback) {
        int count = 0;
        // Only sessions of the logged-in user's member GUID count; a null list gives 0.
        List<ChatSessionEntity> sessions = ChatSessionDaoManager.queryAllChatSessionList(ImUiManager.getUserInfo().getMemberNoGuid());
        if (sessions != null) {
            for (ChatSessionEntity session : sessions) {
                count += session.getCount();
            }
        }
        // The callback is called synchronously, before this method returns.
        callback.onResult(count);
    }

    /**
     * 主应用修改了客户资料：更新本地通讯录、拼音和会话
     */
    public static void updateContact(String memberNo, String memberName, String mobile, String headAddress) {
        WxContactInfo info = ChatContactDaoManager.queryWxContactInfoByMemberNo(memberNo);
        // A member number with no local contact is ignored.
        if (info == null) {
            return;
        }
        info.setMemberName(memberName);
        info.setMobile(mobile);
        info.setHeadAddress(headAddress);
        // The display name is taken after the new fields are set, so both pinyin fields follow the
        // changed name.
        String name = ContactNameUtils.getDisplayName(info);
        info.setNamePinyin(PinyinUtils.getPinyin(name));
        info.setPingyinAll(PinyinUtils.getPinyinAll(name));
        // The database is updated first, so the session update and the refreshed lists read the
        // new data.
        ChatContactDaoManager.getWriteDao().update(info);
        ChatSessionDaoManager.updateAllSessionsWhenContactChanged(Collections.singletonList(info));
        ChatContactManger.getInstance().update();
        ChatMessageManager.getInstance().updateAll();
    }

    /**
     * 退出登录：断开聊天服务器
     */
    public static void logout() {
        // Closes the chat server connection using the chat module's context, not a caller's.
        NettyManager.getInstance().closeConnection(ImUiManager.getContext());
    }

    /**
     * 登录失效：断开聊天服务器
     */
    public static void onTokenInvalid() {
        // Same action as logout.
        NettyManager.getInstance().closeConnection(ImUiManager.getContext());
    }

    /**
     * 分享到当前打开的聊天
     */
    public static void shareContent(ShareEntity shareEntity) {
        // Shares into the chat that is currently open.
        ChatContentManager.getInstance().shareContent(shareEntity);
    }

    public static void shareContentTo(ShareEntity shareEntity, String noWx) {
        ChatUtils.shareToContact(shareEntity, noWx);
    }

    public static void shareContentWithCallback(ShareEntity shareEntity, String noWx, ChatUtils.SendCallback callback) {
        ChatUtils.shareToContact(shareEntity, noWx, callback);
    }

    public static void shareCoupons(Context context, List<ImCouponInfo> coupons, ChatUtils.SendCallback callback) {
        ChatUtils.sendCouponsToContacts(context, coupons, callback);
    }

    /**
     * 发送图片给多个客户
     */
    public static void shareToContacts(String imagePath, List<String> noWxList, ChatUtils.SendCallback callback) {
        ChatUtils.saveImgAndSendMultiWx(imagePath, noWxList, callback);
    }

    /**
     * 发送文本给多个客户
     */
    public static void shareToSessions(String content, List<String> noWxList, ChatUtils.SendCallback callback) {
        ChatUtils.sendTextToContacts(content, noWxList, callback);
    }

    /**
     * 打开选择联系人分享的界面
     */
    public static void launchShare(Activity activity, ShareEntity shareEntity) {
        Intent intent = new Intent(activity, ShareChooseContentActivity.class);
        // The receiving screen finds the share entity under this key.
        intent.putExtra("im_share_entity", shareEntity);
        activity.startActivity(intent);
    }

    /**
     * Builds a ShareEntity from its parts, then opens the same choose-contact screen.
     */
    public static void launchShare(Activity activity, String title, String des, String iconUrl, String url, String type) {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setShareTitle(title);
        shareEntity.setShareDes(des);
        shareEntity.setIconUrl(iconUrl);
        shareEntity.setShareUrl(url);
        shareEntity.setType(type);
        launchShare(activity, shareEntity);
    }
}
