/*
 * Relays chat-content events from wherever they occur to a single current listener, usually the
 * screen that registered last. Every on* method forwards its argument unchanged to that listener,
 * and shareContent first converts a ShareEntity into a ChatContentEntity. An event raised while no
 * listener is registered is dropped, not queued. The instance is a lazily created singleton.
 */
package com.lj.im.ui.manager;

import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ShareEntity;

/**
 * Des:聊天内容相关管理器
 */

public class ChatContentManager {

    private static ChatContentManager sManager = null;

    /**
     * Holds at most one listener, so only the most recent register() call receives events.
     */
    private ChatContentListener mListener = null;

    public interface ChatContentListener {
        void onShareContent(ChatContentEntity entity);

        void onSendingChatContent(ChatContentEntity entity);

        void onSendSelectedLocation(String imagePath);

        void onUpdateUserInfoUi();

        void onBigImageReturnUpdateChatItemUi(String imagePath);
    }


    public static ChatContentManager getInstance() {
        if (sManager == null) {
            synchronized (ChatContentManager.class) {
                if (sManager == null) {
                    sManager = new ChatContentManager();
                }
            }
        }
        return sManager;
    }

    private ChatContentManager() {
    }

    /**
     * Replaces any listener already held; the previous one gets no further events and no notice
     * that it was replaced.
     */
    public ChatContentManager register(ChatContentListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Clears whichever listener is current, whether or not it is the one passed in, so a screen
     * that unregisters after another screen has registered also silences that other screen.
     */
    public void unregister(ChatContentListener listener) {
        this.mListener = null;
    }

    /**
     * Copies title, description, url and type one to one and stores the icon url as the resources
     * field. The entity argument is dereferenced at once, so it must not be null, and the
     * conversion runs even when no listener is registered.
     */
    public void shareContent(ShareEntity entity) {
        ChatContentEntity sendingContent = new ChatContentEntity();
        sendingContent.setShareTitle(entity.getShareTitle());
        sendingContent.setShareDes(entity.getShareDes());
        sendingContent.setShareUrl(entity.getShareUrl());
        sendingContent.setType(entity.getType());
        sendingContent.setResources(entity.getIconUrl());
        if (null != mListener) {
            mListener.onShareContent(sendingContent);
        }
    }


    public void onSendingChatContent(ChatContentEntity entity) {
        if (null != mListener) {
            mListener.onSendingChatContent(entity);
        }
    }

    public void onSendSelectedLocation(String imagePath) {
        if (null != mListener) {
            mListener.onSendSelectedLocation(imagePath);
        }
    }

    public void onUpdateUserInfoUi() {
        if (null != mListener) {
            mListener.onUpdateUserInfoUi();
        }
    }

    /**
     * The oublishId argument is handed on as the listener's imagePath parameter without change.
     */
    public void onBigImageReturnUpdateChatItemUi(String oublishId) {
        if (null != mListener) {
            mListener.onBigImageReturnUpdateChatItemUi(oublishId);
        }
    }
}
