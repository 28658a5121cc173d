/*
 * Runs the screens that push to clients under Robolectric, logged in as a guide. Each push is
 * followed from its add screen to the request it sends, the alarms set for its dates, the
 * notification an alarm raises, and the pushes screen that sends or lists it. Alarms,
 * notifications, texts and toasts are read back through Robolectric's shadows. The intents saved
 * in pending intents are handed by hand to the receiver or activity that would get them. The
 * helpers pick recipients, dates and times the way a user does, and return alarms sorted by
 * trigger time so that tests can index them by date.
 */
package com.zaldalin.jm.jobs.work;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.internal.telephony.ISms;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.wheel.views.CustomWheelView;
import com.zaldalin.jm.AppTestSupport;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.CMHeadTypeDetailInfo;
import com.zaldalin.jm.bean.ClientDetailInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.lib.jpush.JPushUtils;
import com.zaldalin.jm.ui.today.task.chat.AddPushCouponActivity;
import com.zaldalin.jm.ui.today.task.chat.AddPushMessageActivity;
import com.zaldalin.jm.ui.today.task.chat.AddPushTxtActivity;
import com.zaldalin.jm.ui.today.task.chat.ChatAndPushActivity;
import com.zaldalin.jm.ui.today.task.chat.CouponChoiceActivity;
import com.zaldalin.jm.util.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static com.zaldalin.jm.jobs.work.Work.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Pushes to clients: an SMS push is scheduled (G4), listed as pending (G1), and sent when its
 * reminder is tapped (G5); one from a client's page (D14); image-text and coupon pushes for
 * several dates (G2, G3).
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServers();
        // Every test is logged in as the guide before it builds any screen.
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
        // SEND_SMS lets the app send its text, and the storage permissions are granted alongside
        // it.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // With a SIM serial set and reading the phone's state denied, the send below is expected
        // to show the error_no_sim toast and still hand the text to the SmsManager.
        Shadows.shadowOf(phone).setSimSerialNumber("8986");
        Shadows.shadowOf(phone).setReadPhoneStatePermission(false); // but not to read the phone's state
        // One copy of the sentence is 47 characters, so four make 188, more than one 160-character
        // text, and the send must go out in several parts.
        String content = String.join("", Collections.nCopies(4, "New sofas in store this weekend, come and see. ")); // too long for one text
        // the telephony service, which Robolectric lacks, names the SIM that sends texts
        ShadowServiceManager.addBinderService("isms", ISms.class, (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(),
                new Class<?>[]{ISms.class}, (sms, method, args) -> method.getName().equals("getPreferredSmsSubscription") ? 1
                        : method.getName().equals("asBinder") ? new Binder() : method.getReturnType() == boolean.class ? false : null));

        AddPushTxtActivity add = Robolectric.buildActivity(AddPushTxtActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_msg_title)).setText("到店提醒");
        ((EditText) add.findViewById(R.id.et_msg_content)).setText(content);
        ((TextView) add.findViewById(R.id.tv_msg_send_time)).setText("2030-01-01 10:00:10");
        // The tap starts the client picker, whose result is faked below with the intent it
        // started.
        add.findViewById(R.id.et_msg_send_to).performClick();
        // For an SMS push the client's mobile is what goes out as memberWxNos, as the assertion
        // below checks.
        CMHeadTypeDetailInfo client = new CMHeadTypeDetailInfo();
        client.setMemberNo("M1");
        client.setMemberName("张三");
        client.setMobile("13900000001");
        ArrayList<CMHeadTypeDetailInfo> selected = new ArrayList<>();
        selected.add(client);
        // The picker's answer comes back under selected_clients as a list of the chosen clients.
        Shadows.shadowOf(add).receiveResult(Shadows.shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("selected_clients", selected));
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        add.findViewById(R.id.btn_commit).performClick();
        String sent = request("/work/addMessagePush.do");
        // The time typed into the field goes out as pushDate unchanged.
        assertTrue(sent, sent.contains("\"msgTitle\":\"到店提醒\"") && sent.contains("\"memberWxNos\":\"13900000001\"")
                && sent.contains("\"pushDate\":\"2030-01-01 10:00:10\""));
        // The add screen is expected to close once the push is saved.
        AppTestSupport.waitFor(add::isFinishing);

        // A new pushes screen lists the saved push by its title while it is pending.
        ChatAndPushActivity pushes = Robolectric.buildActivity(ChatAndPushActivity.class).setup().get();
        waitForText(pushes, "到店提醒");

        // the reminder fires and is tapped
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The PendingIntent of the alarm set for the push holds the intent the alarm would
        // broadcast, and the test hands it to the receiver itself.
        Intent alarm = Shadows.shadowOf(Shadows.shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        new JPushUtils.NotificationReceiver().onReceive(app, alarm);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The content intent of the first notification is what tapping the reminder opens.
        Intent tap = Shadows.shadowOf(Shadows.shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        ChatAndPushActivity fired = Robolectric.buildActivity(ChatAndPushActivity.class, tap).setup().get();
        // The dialog that opens the screen from the reminder shows its push button, which sends
        // the text.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_push).performClick();
        assertEquals(fired.getString(R.string.error_no_sim), ShadowToast.getTextOfLatestToast());

        ShadowSmsManager.TextMultipartParams sms = Shadows.shadowOf(android.telephony.SmsManager.getDefault())
                .getLastSentMultipartTextMessageParams();
        assertEquals("13900000001", sms.getDestinationAddress());
        // More than one part proves the 188-character content was split.
        assertTrue(sms.getParts().size() > 1);
        // Joining the parts gives back the whole content, so the split loses and adds nothing.
        assertEquals(content, String.join("", sms.getParts()));
        // the push is marked once the system reports its text as sent
        sms.getSentIntents().get(0).send(app, Activity.RESULT_OK, null);
        String marked = request("/work/updateMessagePushStatus.do");
        // P1 is the number the server gave the push, and INVALID is the status it is marked with
        // once its text has gone.
        assertTrue(marked, marked.contains("\"msgNo\":\"P1\"") && marked.contains("\"msgStatus\":\"INVALID\""));
        // The sent_success toast follows only after the server has answered the update.
        AppTestSupport.waitFor(() -> fired.getString(R.string.sent_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the screen's time picker, turns each given wheel to the given item, and confirms. */
    private static void pickTime(Activity add, int... wheelsAndItems) {
        // The time field opens a dialog that BaseDialog.getDialog returns, and the wheels are
        // looked up in that dialog.
        AppTestSupport.click(add.findViewById(R.id.tv_msg_send_time));
        // The arguments go in pairs of wheel id and item index, so an odd count fails at the last
        // wheel.
        for (int i = 0; i < wheelsAndItems.length; i += 2) {
            ((CustomWheelView) BaseDialog.getDialog().findViewById(wheelsAndItems[i])).setCurrentItem(wheelsAndItems[i + 1]);
        }
        // Confirming writes the picked time into the time field.
        AppTestSupport.click(BaseDialog.getDialog().findViewById(R.id.txt_complete));
    }

    /** Picks on an add-push screen, as the user does: the client, two dates, and 09:05. */
    private static void pick(Activity add, CMHeadTypeDetailInfo client) {
        // Each picker's result is fed back with the intent that the click just before it started,
        // so each click must come before its receiveResult.
        ShadowActivity shadow = Shadows.shadowOf(add);
        AppTestSupport.click(add.findViewById(R.id.et_msg_send_to));
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("selected_clients", new ArrayList<>(Collections.singletonList(client))));
        AppTestSupport.click(add.findViewById(R.id.tv_msg_send_date));
        // The dates come back in the picker's own format, and the request below shows them as
        // 2030-01-01 and 2030-01-02.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "selected_date", new ArrayList<>(Arrays.asList("2030年01月01日", "2030年01月02日"))));
        // Items 9 and 5 give 09 and 05, as the label check below shows, so the hour and minute
        // wheels start at 0.
        pickTime(add, R.id.wv_hour, 9, R.id.wv_minute, 5);
        assertEquals("09点05分", ((TextView) add.findViewById(R.id.tv_msg_send_time)).getText().toString());
    }

    /**
     * This client has a WeChat number and no mobile, so image-text and coupon pushes send
     * wx_zhangsan as memberWxNos.
     */
    private static CMHeadTypeDetailInfo wechatClient() {
        CMHeadTypeDetailInfo client = new CMHeadTypeDetailInfo();
        client.setMemberNo("M1");
        client.setMemberName("张三");
        client.setNoWx("wx_zhangsan");
        return client;
    }

    /** The alarms that are set, by time. */
    private static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // A copy is sorted, so the test doesn't depend on the order the shadow keeps its alarms
        // in.
        List<ShadowAlarmManager.ScheduledAlarm> set = new ArrayList<>(Shadows.shadowOf(alarms).getScheduledAlarms());
        // Earliest first, so for a push on two dates, index 0 is the first date's alarm and index
        // 1 the second's.
        set.sort((a, b) -> Long.compare(a.getTriggerAtMs(), b.getTriggerAtMs()));
        return set;
    }

    /** The times at which the alarms are set, in order. */
    private static List<Long> alarmTimes() {
        List<Long> times = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
            times.add(alarm.getTriggerAtMs());
        }
        return times;
    }

    /** What the alarm hands the app when it goes off. */
    private static Intent fired(ShadowAlarmManager.ScheduledAlarm alarm) {
        // The intent saved in the alarm's PendingIntent, which is what the receiver gets when the
        // alarm goes off.
        return Shadows.shadowOf(alarm.operation).getSavedIntent();
    }

    /** A callback that notes the answer in done[0]. */
    private static com.lj.common.okhttp.callback.ResponseCallback<Object> noting(boolean[] done) {
        // onError does nothing, so a failed call never sets the flag and a wait on it doesn't end
        // because of that call.
        return new com.lj.common.okhttp.callback.ResponseCallback<Object>() {
            @Override
            public void onResponse(Object response) {
                done[0] = true;
            }

            @Override
            public void onError(okhttp3.Call call, Exception e) {
            }
        };
    }

    /** Marks the push that the alarm names as sent, as the pushes screen does once a date's push went out. */
    private static void markSent(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        // A one-element array, so the callback can set a flag that the waiting lambda reads.
        boolean[] done = new boolean[1];
        // The alarm's extras are JSON, and their send_message entry is the key that
        // markMessageInvalid takes.
        String key = new org.json.JSONObject(fired(alarm).getStringExtra("extras")).getString("send_message");
        com.zaldalin.jm.api.MerchantApi.markMessageInvalid(key, noting(done));
        AppTestSupport.waitFor(() -> done[0]);
    }

    private static long at(String dateTime) {
        // Minute precision matches the pushes here, which are all set at 00 seconds.
        return DateUtils.parseDate(dateTime, "yyyy-MM-dd HH:mm").getTime();
    }

    @Test
    public void imageTextPushIsScheduledForEachDate() throws Exception {
        AddPushMessageActivity add = Robolectric.buildActivity(AddPushMessageActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_msg_title)).setText("新品到店");
        ((EditText) add.findViewById(R.id.et_msg_content)).setText("欢迎周末来店");
        // Picks wx_zhangsan, the two January dates and 09:05.
        pick(add, wechatClient());
        AppTestSupport.click(add.findViewById(R.id.btn_commit));
        String sent = request("/work/addMessagePush.do");
        // One request carries both dates, joined by a comma, each at the picked time.
        assertTrue(sent, sent.contains("\"pushDate\":\"2030-01-01 09:05:00,2030-01-02 09:05:00\"")
                && sent.contains("\"memberWxNos\":\"wx_zhangsan\""));
        AppTestSupport.waitFor(add::isFinishing);
        // One alarm is set for each date, and at its picked time.
        assertEquals(Arrays.asList(at("2030-01-01 09:05"), at("2030-01-02 09:05")), alarmTimes());

        // the first date's send leaves the second date pending, and the second's leaves none
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms();
        // The first date's alarm is marked sent, and the screen built next must list only the
        // second date.
        markSent(alarms.get(0));
        ChatAndPushActivity pending = Robolectric.buildActivity(ChatAndPushActivity.class).setup().get();
        waitForText(pending, "2030-01-02 09:05:00");
        assertNull(find(pending.getWindow().getDecorView(), "2030-01-01 09:05:00"));
        markSent(alarms.get(1));
        ChatAndPushActivity none = Robolectric.buildActivity(ChatAndPushActivity.class).setup().get();
        // Waiting until the list's answer has been taken matters here, because assertNull would
        // pass on a screen that had loaded nothing yet.
        answered("/work/findMessagePush.do");
        assertNull(find(none.getWindow().getDecorView(), "新品到店"));
    }

    @Test
    public void couponPushIsScheduledForEachDate() throws Exception {
        AddPushCouponActivity add = Robolectric.buildActivity(AddPushCouponActivity.class).setup().get();
        // Recipient, dates and time are picked first, so the only thing missing at the commit is
        // the coupon.
        pick(add, wechatClient());
        // without a coupon it asks for one
        AppTestSupport.click(add.findViewById(R.id.btn_commit));
        assertEquals(add.getString(R.string.hint_add_coupon_title), ShadowToast.getTextOfLatestToast());

        // Tapping the title field starts the coupon choice screen rather than editing text.
        AppTestSupport.click(add.findViewById(R.id.et_msg_title));
        Intent choose = Shadows.shadowOf(add).getNextStartedActivity();
        CouponChoiceActivity choice = Robolectric.buildActivity(CouponChoiceActivity.class, choose).setup().get();
        RecyclerView coupons = AppTestSupport.listOf(choice, R.id.rv_coupon_list, 1);
        // The first coupon's radio button selects it, and the title bar's right text confirms the
        // choice.
        coupons.getChildAt(0).findViewById(R.id.rbt_choice).performClick();
        ((CustomTitleBar) choice.findViewById(R.id.view_title)).getRightText().performClick();
        // The choice screen's result intent goes back to the add screen against the intent that
        // started it.
        Shadows.shadowOf(add).receiveResult(choose, 12, Shadows.shadowOf(choice).getResultIntent());
        AppTestSupport.click(add.findViewById(R.id.btn_commit));
        String sent = request("/work/addMessagePush.do");
        assertTrue(sent, sent.contains("\"msgType\":\"1\"")
                && sent.contains("\"pushDate\":\"2030-01-01 09:05:00,2030-01-02 09:05:00\""));
        // The coupon is also recorded with the server under its rule number, CP1.
        assertTrue(request("/coupon/insertCoupon.do").contains("\"ruleNo\":\"CP1\""));
        // The alarms are waited for because they may be set only after the request has gone.
        AppTestSupport.waitFor(() -> alarmTimes().size() == 2);
        assertEquals(Arrays.asList(at("2030-01-01 09:05"), at("2030-01-02 09:05")), alarmTimes());

        // the reminder names the coupon, and carries its link and logo for the chat share
        Application app = RuntimeEnvironment.getApplication();
        // The first date's alarm is fired by hand, which raises the reminder notification.
        new JPushUtils.NotificationReceiver().onReceive(app, fired(alarms().get(0)));
        android.app.Notification shown = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // The notification title is the 优惠券 prefix followed by the coupon's title.
        assertEquals("优惠券: 满减券", shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        // The tap intent carries the coupons as a serializable list for the chat share.
        List<?> carried = (List<?>) Shadows.shadowOf(shown.contentIntent).getSavedIntent().getSerializableExtra("coupons");
        com.zaldalin.jm.bean.PushCouponInfo coupon = (com.zaldalin.jm.bean.PushCouponInfo) carried.get(0);
        assertEquals("满减券", coupon.getTitle());
        assertEquals("http://shop.example/coupon/share?", coupon.getResult_url());
        assertTrue(coupon.getMerchantLogoUrl(), coupon.getMerchantLogoUrl().endsWith("/files/M001-logo.png"));

        // sent at once while the server can't be told, it is set again for 30 minutes later
        com.lj.business.zhongkong.dto.clientBean.WxContactInfo zhangsan = new com.lj.business.zhongkong.dto.clientBean.WxContactInfo();
        // Stores 张三 as a chat contact of the logged-in guide, before the pushes screen opens from
        // the reminder.
        zhangsan.setMemberNo("M1");
        zhangsan.setNoWx("wx_zhangsan");
        zhangsan.setMemberNoGm(com.lj.im.ui.ImUiManager.getUserInfo().getMemberNoGuid());
        com.lj.im.greendao.manager.ChatContactDaoManager.updateContractInfoList(Arrays.asList(zhangsan));
        Robolectric.buildActivity(ChatAndPushActivity.class, Shadows.shadowOf(shown.contentIntent).getSavedIntent()).setup();
        // With the server stopped, the push can't be marked as sent after it goes out.
        com.zaldalin.stub.api.ApiServer.stop();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_push).performClick();
        // A third alarm proves the push was set again and the other two alarms were left as they
        // were.
        AppTestSupport.waitFor(() -> alarms().size() == 3);
        assertTrue(fired(alarms().get(2)).getStringExtra("extras").contains("\"title\":\"满减券\""));
    }

    @Test
    public void smsPushFromAClientsPageCarriesTheMobile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only SEND_SMS is granted here.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        ClientDetailInfo client = new ClientDetailInfo();
        client.setMemberNo("M2");
        client.setMemberName("李四");
        client.setMobile("13900000002");
        // The client comes from the intent, so this push skips the client picker.
        Intent intent = new Intent(app, AddPushTxtActivity.class).putExtra("mClientDetailInfo", client);
        AddPushTxtActivity add = Robolectric.buildActivity(AddPushTxtActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.et_msg_title)).setText("到店提醒");
        ((EditText) add.findViewById(R.id.et_msg_content)).setText("周末新品到店");
        // next year's 1 January, 08:05, goes out with two digits a part
        pickTime(add, R.id.wv_year, 61, R.id.wv_month, 0, R.id.wv_day, 0, R.id.wv_hour, 8, R.id.wv_minute, 5);
        // The expected value is built from the current year, so the test holds in any year; the
        // seconds come out as 10, the same as in the first test's typed time.
        String time = (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-01-01 08:05:10";
        assertEquals(time, ((TextView) add.findViewById(R.id.tv_msg_send_time)).getText().toString());
        AppTestSupport.click(add.findViewById(R.id.btn_commit));
        AppTestSupport.waitFor(add::isFinishing);

        // pushDate is exactly the text the time field shows.
        assertTrue(request("/work/addMessagePush.do").contains("\"pushDate\":\"" + time + "\""));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent alarm = Shadows.shadowOf(Shadows.shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        // The alarm's extras name the mobile in a phone array, which is what a later send texts
        // to.
        assertTrue(alarm.getStringExtra("extras"), alarm.getStringExtra("extras").contains("\"phone\":[\"13900000002\"]"));
    }

    @Test
    public void pushWithoutRecipientsIsNotSent() throws Exception {
        AddPushTxtActivity add = Robolectric.buildActivity(AddPushTxtActivity.class).setup().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        ((EditText) add.findViewById(R.id.et_msg_title)).setText("到店提醒");
        ((EditText) add.findViewById(R.id.et_msg_content)).setText("周末新品到店");
        // Commits with a title and content but no recipient picked.
        add.findViewById(R.id.btn_commit).performClick();
        assertEquals(add.getString(R.string.hint_push_to), ShadowToast.getTextOfLatestToast());
        // The screen stays open, so nothing was sent.
        assertTrue(!add.isFinishing());
    }

    @Test
    public void aSentPushIsListedInTheHistoryOfItsDay() throws Exception {
        // a push of today, as the push screens send it, that has gone out
        com.zaldalin.jm.bean.PushMessage push = new com.zaldalin.jm.bean.PushMessage();
        push.setMsgTitle("今日上新");
        push.setMsgContent("新品到店");
        // 00:00:01 today is already past when the test runs, yet still falls on today, which the
        // history tab lists.
        push.setPushDate(com.zaldalin.jm.util.DateUtils.currentDate() + " 00:00:01");
        push.setMerchantNo("M001");
        push.setShopNo("S001");
        push.setMemberNoGm("G001");
        boolean[] done = new boolean[1];
        com.lj.common.okhttp.callback.ResponseCallback<Object> answered = noting(done);
        // Sent through the same API call the push screens use, with no screen in the way.
        com.zaldalin.jm.api.MerchantApi.sendPushMessage(push, answered);
        AppTestSupport.waitFor(() -> done[0]);
        // The flag is cleared so that the same callback can signal the second call.
        done[0] = false;
        // P1 is the number the server gave the push, as in the SMS test.
        com.zaldalin.jm.api.MerchantApi.markMessageInvalid("P1", answered);
        AppTestSupport.waitFor(() -> done[0]);

        ChatAndPushActivity pushes = Robolectric.buildActivity(ChatAndPushActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) pushes.findViewById(R.id.pages)).setCurrentItem(1);
        // The second page is the history, and the sent push shows there.
        waitForText(pushes, "今日上新");
    }

    @Test
    public void theRecipientPickerListsTheGuidesClientsByGroup() throws Exception {
        // The noWx extra is passed as WECHAT.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.zaldalin.jm.ui.today.task.chat.ClientSelectActivity.class)
                .putExtra("noWx", "WECHAT");
        Activity picker = Robolectric.buildActivity(com.zaldalin.jm.ui.today.task.chat.ClientSelectActivity.class, intent).setup().get();
        android.widget.ExpandableListView list = (android.widget.ExpandableListView) picker.findViewById(R.id.list_client);
        // Waits for the adapter and its three groups, which load after the server answers.
        AppTestSupport.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 3);
        // the summary groups (urgent, repeat) are left out: each client of the guide stands once, in its group
        assertEquals("张三", ((com.zaldalin.jm.bean.CMHeadTypeDetailInfo) list.getExpandableListAdapter().getChild(0, 0)).getMemberName());
        assertEquals("李四", ((com.zaldalin.jm.bean.CMHeadTypeDetailInfo) list.getExpandableListAdapter().getChild(1, 0)).getMemberName());
        // The third group has no clients.
        assertEquals(0, list.getExpandableListAdapter().getChildrenCount(2));
    }
}
