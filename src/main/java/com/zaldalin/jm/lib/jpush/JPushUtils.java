package com.zaldalin.jm.lib.jpush;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.PushCouponInfo;
import com.zaldalin.jm.ui.today.task.chat.ChatAndPushActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Stand-in for the push SDK's local notifications (the SDK needs its vendor key and services,
 * which are not run here); Android's AlarmManager and NotificationManager do the work.
 * Local notifications that remind the guide of a push to send: at the given time a notification
 * shows, and a tap opens ChatAndPushActivity with each key of the extras as an extra: a list as
 * an ArrayList (of PushCouponInfo under "coupons", else of strings), any other value as a string.
 */
public class JPushUtils {

    private static final String CHANNEL_ID = "push_reminder";

    /**
     * builderId names the notification's style; this app has one.
     */
    public static void pushLocalNotification(Context context, String title, String content, String extras,
                                             long builderId, long fireTime, long notificationId) {
        Intent intent = new Intent(context, NotificationReceiver.class)
                .putExtra("title", title)
                .putExtra("content", content)
                .putExtra("extras", extras)
                .putExtra("id", (int) notificationId);
        PendingIntent pending = PendingIntent.getBroadcast(context, (int) notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, fireTime, pending);
    }

    /**
     * Shows the notification when its time comes.
     */
    public static class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Intent open = new Intent(context, ChatAndPushActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                JSONObject extras = new JSONObject(intent.getStringExtra("extras"));
                for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // lists come back as the types ChatAndPushActivity reads: coupons, or texts
                    if (extras.opt(key) instanceof JSONArray) {
                        open.putExtra(key, (Serializable) new Gson().fromJson(extras.opt(key).toString(), "coupons".equals(key)
                                ? new TypeToken<ArrayList<PushCouponInfo>>() { }.getType() : new TypeToken<ArrayList<String>>() { }.getType()));
                    } else {
                        open.putExtra(key, extras.optString(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            int id = intent.getIntExtra("id", 0);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(intent.getStringExtra("title"))
                    .setContentText(intent.getStringExtra("content"))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, id, open,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                    .build());
        }
    }
}
