/*
 * Holds chat settings gathered by a Builder. The config keeps a reference to the Builder itself
 * and reads every value through it, so nothing is copied at build time. As a result, setOpenSound
 * and setOpenVibration write into that same Builder. Setters called on the Builder after build()
 * are also seen by the config. The constructor is package-private, so outside code obtains an
 * instance only through Builder.build().
 */
package com.lj.im.config;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;

import com.lj.im.callback.NoOpCallbacks;
import com.lj.im.ui.entity.ChatExtendMenu;

public final class ChatConfig {

    private Builder builder;

    /**
     * Rejects a null builder or null context with RuntimeException; the context can only be null
     * here if getApplicationContext() returned null, since the Builder constructor already
     * dereferences the caller's context.
     */
    ChatConfig(Builder builder) {
        if (builder == null) {
            throw new RuntimeException("Builder can not be null");
        }
        if (builder.context == null) {
            throw new RuntimeException("Context can not be null");
        }
        this.builder = builder;
    }

    public Context getContext() {
        return builder.context;
    }

    public String getHost() {
        return builder.host;
    }

    public String getFileServerUrl() {
        return builder.fileServerUrl;
    }

    public String getApiUrl() {
        return builder.apiUrl;
    }

    public boolean isEnableSound() {
        return builder.enableSound;
    }

    /**
     * Writes into the shared Builder, so every config built from that same Builder sees the change
     * too.
     */
    public void setOpenSound(boolean enableSound) {
        builder.enableSound = enableSound;
    }

    public boolean isEnableVibrate() {
        return builder.enableVibrate;
    }

    public void setOpenVibration(boolean enableVibrate) {
        builder.enableVibrate = enableVibrate;
    }

    public NoOpCallbacks getCallback() {
        return builder.chatListener;
    }

    /**
     * Returns the Builder's own map, not a copy, so a caller that edits it changes the menus every
     * later caller sees.
     */
    public SparseArrayCompat<ChatExtendMenu> getExtendMenus() {
        return builder.extendMenus;
    }

    public int getMessageLimit() {
        return builder.messageLimit;
    }

    public String getSessionId() {
        return builder.sessionId;
    }

    public String getNickName() {
        return builder.nickName;
    }

    public String getShopNo() {
        return builder.shopNo;
    }

    /**
     * 聊天服务器的地址, 可由系统属性 im.server.host 指定
     */
    public String getServerHost() {
        // Read from the system properties on every call and independent of the Builder, so setHost
        // has no effect on it and a later change to the property changes the next result.
        return System.getProperty("im.server.host", "www.chat-server.example");
    }


    public static class Builder {

        private Context context;
        private String host;
        private String fileServerUrl;
        private String apiUrl;
        private String sessionId;
        private int messageLimit;
        private String shopNo;
        private String nickName;
        private boolean enableSound;
        private boolean enableVibrate;
        private NoOpCallbacks chatListener;
        private SparseArrayCompat<ChatExtendMenu> extendMenus;


        /**
         * Keeps the application context so the config does not hold on to an Activity. Unset
         * fields keep Java defaults: null strings and listener, messageLimit 0, sound and vibrate
         * off. The extend menu holds every ChatExtendMenu, keyed by its extend id.
         */
        public Builder(Context context) {
            this.context = context.getApplicationContext();
            this.extendMenus = new SparseArrayCompat<>();
            // SparseArrayCompat.put replaces an existing key, so if two ChatExtendMenu values
            // share an extend id, the one declared later wins.
            for (ChatExtendMenu menu : ChatExtendMenu.values()) {
                extendMenus.put(menu.getExtendId(), menu);
            }
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setFileServerUrl(String fileServerUrl) {
            this.fileServerUrl = fileServerUrl;
            return this;
        }

        public Builder setApiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
            return this;
        }

        public Builder setChatListener(NoOpCallbacks chatListener) {
            this.chatListener = chatListener;
            return this;
        }

        public Builder setMessageLimit(int messageLimit) {
            this.messageLimit = messageLimit;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }
        public Builder setNickName(String nickName) {
            this.nickName = nickName;
            return this;
        }
        public Builder setShopNo(String shopNo) {
            this.shopNo = shopNo;
            return this;
        }

        public Builder setEnableSound(boolean enableSound) {
            this.enableSound = enableSound;
            return this;
        }

        public Builder setEnableVibrate(boolean enableVibrate) {
            this.enableVibrate = enableVibrate;
            return this;
        }

        /**
         * Each call creates a new ChatConfig that shares this Builder rather than taking a
         * snapshot of it.
         */
        public ChatConfig build() {
            return new ChatConfig(this);
        }
    }

}
