package com.zaldalin.jm.jobs.work;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldalin.jm.AppTestSupport;
import com.zaldalin.jm.R;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.bean.CMHeadTypeDetailInfo;
import com.zaldalin.jm.lib.jpush.JPushUtils;
import com.zaldalin.jm.ui.today.task.chat.AddPushTxtActivity;
import com.zaldalin.jm.ui.today.task.chat.ChatAndPushActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.zaldalin.jm.jobs.work.Work.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Pushes to clients: an SMS push is scheduled (G4), listed as pending (G1), and sent when its
 * reminder is tapped (G5).
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServers();
        login(AppTestSupport.GUIDE_MOBILE);
    }

    @After
    public void tearDown() {
        // lets ButterKnife take clicks again: its one-click-a-frame guard is shared by all screens
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // the session keeps its user in memory: leave none behind for the next test
        UserSession.logout();
        AppTestSupport.stopServers();
    }

    @Test
    public void smsPushIsScheduledListedAndSentFromItsReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimSerialNumber("8986");

        AddPushTxtActivity add = Robolectric.buildActivity(AddPushTxtActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_msg_title)).setText("到店提醒");
        ((EditText) add.findViewById(R.id.et_msg_content)).setText("周末新品到店");
        ((TextView) add.findViewById(R.id.tv_msg_send_time)).setText("2030-01-01 10:00:10");
        add.findViewById(R.id.et_msg_send_to).performClick();
        CMHeadTypeDetailInfo client = new CMHeadTypeDetailInfo();
        client.setMemberNo("M1");
        client.setMemberName("张三");
        client.setMobile("13900000001");
        ArrayList<CMHeadTypeDetailInfo> selected = new ArrayList<>();
        selected.add(client);
        Shadows.shadowOf(add).receiveResult(Shadows.shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("selected_clients", selected));
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        add.findViewById(R.id.btn_commit).performClick();
        String sent = request("/work/addMessagePush.do");
        assertTrue(sent, sent.contains("\"msgTitle\":\"到店提醒\"") && sent.contains("\"memberWxNos\":\"13900000001\"")
                && sent.contains("\"pushDate\":\"2030-01-01 10:00:10\""));
        AppTestSupport.waitFor(add::isFinishing);

        ChatAndPushActivity pushes = Robolectric.buildActivity(ChatAndPushActivity.class).setup().get();
        waitForText(pushes, "到店提醒");

        // the reminder fires and is tapped
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent alarm = Shadows.shadowOf(Shadows.shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        new JPushUtils.NotificationReceiver().onReceive(app, alarm);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = Shadows.shadowOf(Shadows.shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        ChatAndPushActivity fired = Robolectric.buildActivity(ChatAndPushActivity.class, tap).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_push).performClick();

        assertEquals("13900000001", Shadows.shadowOf(android.telephony.SmsManager.getDefault())
                .getLastSentTextMessageParams().getDestinationAddress());
        String marked = request("/work/updateMessagePushStatus.do");
        assertTrue(marked, marked.contains("\"msgNo\":\"P1\"") && marked.contains("\"msgStatus\":\"INVALID\""));
        AppTestSupport.waitFor(() -> fired.getString(R.string.sent_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pushWithoutRecipientsIsNotSent() throws Exception {
        AddPushTxtActivity add = Robolectric.buildActivity(AddPushTxtActivity.class).setup().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        ((EditText) add.findViewById(R.id.et_msg_title)).setText("到店提醒");
        ((EditText) add.findViewById(R.id.et_msg_content)).setText("周末新品到店");
        add.findViewById(R.id.btn_commit).performClick();
        assertEquals(add.getString(R.string.hint_push_to), ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void aSentPushIsListedInTheHistoryOfItsDay() throws Exception {
        // a push of today, as the push screens send it, that has gone out
        com.zaldalin.jm.bean.PushMessage push = new com.zaldalin.jm.bean.PushMessage();
        push.setMsgTitle("今日上新");
        push.setMsgContent("新品到店");
        push.setPushDate(com.zaldalin.jm.util.DateUtils.currentDate() + " 00:00:01");
        push.setMerchantNo("M001");
        push.setShopNo("S001");
        push.setMemberNoGm("G001");
        boolean[] done = new boolean[1];
        com.lj.common.okhttp.callback.ResponseCallback<Object> answered = new com.lj.common.okhttp.callback.ResponseCallback<Object>() {
            @Override
            public void onResponse(Object response) {
                done[0] = true;
            }

            @Override
            public void onError(okhttp3.Call call, Exception e) {
            }
        };
        com.zaldalin.jm.api.MerchantApi.sendPushMessage(push, answered);
        AppTestSupport.waitFor(() -> done[0]);
        done[0] = false;
        com.zaldalin.jm.api.MerchantApi.markMessageInvalid("P1", answered);
        AppTestSupport.waitFor(() -> done[0]);

        ChatAndPushActivity pushes = Robolectric.buildActivity(ChatAndPushActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) pushes.findViewById(R.id.pages)).setCurrentItem(1);
        waitForText(pushes, "今日上新");
    }

    @Test
    public void theRecipientPickerListsTheGuidesClientsByGroup() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.zaldalin.jm.ui.today.task.chat.ClientSelectActivity.class)
                .putExtra("noWx", "WECHAT");
        Activity picker = Robolectric.buildActivity(com.zaldalin.jm.ui.today.task.chat.ClientSelectActivity.class, intent).setup().get();
        android.widget.ExpandableListView list = (android.widget.ExpandableListView) picker.findViewById(R.id.list_client);
        AppTestSupport.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 3);
        // the summary groups (urgent, repeat) are left out: each client of the guide stands once, in its group
        assertEquals("张三", ((com.zaldalin.jm.bean.CMHeadTypeDetailInfo) list.getExpandableListAdapter().getChild(0, 0)).getMemberName());
        assertEquals("李四", ((com.zaldalin.jm.bean.CMHeadTypeDetailInfo) list.getExpandableListAdapter().getChild(1, 0)).getMemberName());
        assertEquals(0, list.getExpandableListAdapter().getChildrenCount(2));
    }
}
