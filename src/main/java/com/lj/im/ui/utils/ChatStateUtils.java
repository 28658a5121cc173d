/*
 * Shows one chat notification and clears it, along with two static counters, when a screen
 * resumes. showNotification stores num in unreadCount and reads the sound and vibrate flags from
 * ImUiManager's config. It then uses the channel that matches those flags and posts under a fixed
 * id, so each new message replaces the last notification. onActivityResumed and refresh both go
 * through reset, which zeroes both counters and cancels that id. handleNotify asks
 * ChatMessageManager to update all conversations.
 */
package com.lj.im.ui.utils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lj.business.zhongkong.dto.common.NotifyMessage;
import com.lj.im.R;
import com.lj.im.config.ChatConfig;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.manager.ChatMessageManager;

/**
 * 聊天状态：通知栏消息和未读计数
 */
public class ChatStateUtils {

    /**
     * The notify and cancel calls share this id, so a new notification replaces the previous one
     * and reset removes it.
     */
    private static final int NOTIFICATION_ID = 1215;
    private static final String CHANNEL_ID = "im_chat";

    /**
     * 在前台与当前客户聊天时收到的消息数
     */
    public static int chatMessageCount;
    /**
     * 通知栏显示的未读数
     */
    public static int unreadCount;

    /**
     * 服务器通知：刷新会话列表
     */
    public static void handleNotify(Context context, NotifyMessage notifyMessage) {
        ChatMessageManager.getInstance().updateAll();
    }

    /**
     * 显示通知栏消息，点击后打开应用。num 为未读数
     */
    public static void showNotification(Context context, String title, String content, int num, String noWx) {
        // A null context returns before unreadCount is set, so the previous count stays.
        if (context == null) {
            return;
        }
        unreadCount = num;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ChatConfig config = ImUiManager.getConfig();
        // With no config both flags are false, so the notification is silent and does not vibrate,
        // and the channel id is plain "im_chat". For example, sound on and vibrate off gives
        // "im_chat_sound".
        boolean sound = config != null && config.isEnableSound();
        boolean vibrate = config != null && config.isEnableVibrate();
        // Android 8+ sounds and vibrates as the channel says, fixed once it is made: a channel each setting
        String channelId = CHANNEL_ID + (sound ? "_sound" : "") + (vibrate ? "_vibrate" : "");
        // Channels exist only from API 26. Below that, the setDefaults bits further down decide
        // sound and vibration, and from API 26 those bits are ignored in favour of the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.im_chat_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            // A channel at default importance plays the default sound, so the sound has to be
            // removed when it is disabled.
            if (!sound) {
                channel.setSound(null, null);
            }
            channel.enableVibration(vibrate);
            manager.createNotificationChannel(channel);
        }
        // The launch intent opens the app's entry activity. If the package has none, an empty
        // intent is used so the extra can still be attached.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra("noWx", noWx);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, so a tap opens with the noWx of the latest notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // With both flags on, this gives DEFAULT_SOUND | DEFAULT_VIBRATE. With both off it stays
        // 0: no default sound or vibration.
        int defaults = 0;
        if (sound) {
            defaults |= NotificationCompat.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= NotificationCompat.DEFAULT_VIBRATE;
        }
        // num becomes the badge count through setNumber, and auto-cancel removes the notification
        // once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setNumber(num)
                .setDefaults(defaults)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Zeroes both in-memory counters and removes the chat notification. The counts saved by
     * KeyboardHeightStore are not touched.
     */
    private static void reset(Activity activity) {
        chatMessageCount = 0;
        unreadCount = 0;
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID);
    }

    /**
     * 回到会话列表：清除通知和计数
     */
    public static void onActivityResumed(Activity activity) {
        reset(activity);
    }

    /**
     * 回到聊天界面：清除通知和计数
     */
    public static void refresh(Activity activity) {
        reset(activity);
    }
}
