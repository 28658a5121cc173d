/*
 * Builds the IM module's configuration once and registers a NoOpCallbacks implementation that
 * turns IM UI events into app navigation or listener broadcasts. The first getInstance call reads
 * the sound and vibration preferences, fills the builder with server endpoints and app identity,
 * and calls ImUiManager.init. Later calls return the same object and ignore their context.
 * Page-opening callbacks go to Navigator, the reset and share callbacks go to ListenerHub, and
 * onClearAll syncs the stored user again.
 */
package com.zaldalin.jm.event;

import android.content.Context;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.callback.NoOpCallbacks;
import com.lj.im.config.ChatConfig;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ShareEntity;
import com.zaldalin.jm.R;
import com.zaldalin.jm.config.ApiBase;
import com.zaldalin.jm.ui.user.other.setting.MessageSettings;
import com.zaldalin.jm.util.PrefsUtil;

/**
 *
 * Function: Configures the IM UI module and routes its callbacks to the app's pages.
 *
 */
public class ImBootstrap {

    private static ImBootstrap instance;

    /**
     * Each override forwards to exactly one Navigator or ListenerHub call and does nothing else,
     * so what a hook does is set entirely by its target here.
     */
    private NoOpCallbacks imListener = new NoOpCallbacks() {
        @Override
		public void onStart(String skuId) {
			// The skuId argument is ignored, and this hook sends the app to the login screen.
			Navigator.logout();
		}

		@Override
		public void onOpen(Context context) {
			Navigator.openActionCenter(context);
		}

		@Override
		public void onBack(Context context) {
			Navigator.openUserInfo(context);
		}

		@Override
		public void onClose(Context context) {
			Navigator.openMaterialCenter(context);
		}

		@Override
		public void onRefresh(Context context) {
			Navigator.openShopWeb(context);
		}

		@Override
		public void onRefreshList(Context context) {
			Navigator.openScanner(context);
		}

		@Override
		public void onPause(Context context) {
			Navigator.openCouponDetail(context);
		}

		@Override
		public void onDestroy(Context context) {
			Navigator.openMyCard(context);
		}

		@Override
		public void onOpenContact(Context context, WxContactInfo contactInfo) {
			// Opening a contact, clicking it, long-clicking it and viewing its profile all lead to
			// the same client-info page.
			Navigator.openClientInfo(context, contactInfo);
		}

		@Override
		public void onSendText(Context context, String url, String type) {
			Navigator.openChatContent(context, url, type);
		}

		@Override
		public void onContactClick(Context context, WxContactInfo contactInfo) {
			Navigator.openClientInfo(context, contactInfo);
		}

		@Override
		public void onResume(Context context) {
			Navigator.openVrPro(context);
		}

		@Override
		public void onContactLongClick(Context context, WxContactInfo contactInfo) {
			Navigator.openClientInfo(context, contactInfo);
		}

		@Override
		public void onReset() {
			// Broadcast to every listener registered in ListenerHub; EmptyImListener ignores it.
			ListenerHub.getInstance().notifyNotificationsCleared();
		}

		@Override
		public void onShareEntitySelected(ShareEntity shareEntity) {
			// A selected share entity is broadcast as a sent share, which EmptyImListener reports
			// as onShareSuccess followed by onCloseRequested.
			ListenerHub.getInstance().notifyShareSent();
		}

		@Override
		public void onShareEntityConfirmed(ShareEntity shareEntity) {
			// A confirmed share entity is broadcast as a cancelled share, which EmptyImListener
			// reports as onShareFailure followed by onCloseCancelled.
			ListenerHub.getInstance().notifyShareCancelled();
		}

        @Override
        public void onViewProfile(Context context, WxContactInfo contactInfo) {
            Navigator.openClientInfo(context, contactInfo);
        }

        @Override
        public void onAddFriend(Context context, WxContactInfo contactInfo) {
            // Adding a friend also shows a toast with how many whole days the contact has been a
            // friend before opening the client page.
            Navigator.openClientInfoWithNotice(context, contactInfo);
        }

        @Override
        public void onTagSelected(Context context, String tagId) {
            // The tag id is passed as the content value with an empty type, so it is routed by
            // openChatContent's type checks like any other content.
            Navigator.openChatContent(context, tagId, "");
        }

        @Override
        public void onTagRemoved(Context context, String tagId) {
            Navigator.openChatContent(context, tagId, "");
        }

        @Override
        public void onClearAll() {
            // Pushes the current session user to IM again, or redirects to login when no user is
            // stored.
            Navigator.refreshUserSession();
        }
	};
    
    private ImBootstrap(Context context) {
        //消息提示音是否开启
        boolean isEnableSound = PrefsUtil.getPrefs().getBoolean(MessageSettings.KEY_SOUND,true);
        //消息震动提示是否开启
        boolean isEnableVibrate = PrefsUtil.getPrefs().getBoolean(MessageSettings.KEY_VIBRATE,true);
        
        ChatConfig imConfig = new ChatConfig.Builder(context)
        .setFileServerUrl(ApiBase.IM_FILE_SERVER_URL)
        .setApiUrl(ApiBase.IM_API_URL)
        .setHost(ApiBase.IM_HOST)
        .setChatListener(imListener)
        .setMessageLimit(R.mipmap.ic_launcher)
        .setSessionId(context.getString(R.string.app_name))
        .setNickName("JuKe")
        .setShopNo("jukeim")
        .setEnableSound(isEnableSound)
        .setEnableVibrate(isEnableVibrate)
        .build();
        
        ImUiManager.init(imConfig);     
    }

    public static ImBootstrap getInstance(Context context) {
        if (instance == null) {
            synchronized (ImBootstrap.class) {
                if (instance == null) {
                    // Only the first caller's context configures IM; the contexts passed to later
                    // calls are never used.
                    instance = new ImBootstrap(context);
                }
            }
        }
        return instance;
    }
}
