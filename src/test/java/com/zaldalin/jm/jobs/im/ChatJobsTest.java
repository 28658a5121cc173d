/*
 * Robolectric tests that drive the IM screens of the app against ChatServer and MapServer and
 * check what the user sees, what is stored and which frames reach the server. Before each test,
 * signIn signs in through ImScreens, opens ChatMainActivity and waits until NettyManager's
 * connection is open and a LoginRequest has arrived; signOut runs after every test, passed or
 * failed. The tests find views by their shown text with the ImScreens helpers, have ChatServer
 * deliver JSON frames, and read received(code), a list of the frame strings of one message code
 * that the tests index from 0. Most checks poll through AppTestSupport.waitFor, because the app
 * finishes its work on later looper turns or threads.
 */
package com.zaldalin.jm.jobs.im;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.im.caller.ImCaller;
import com.lj.im.greendao.gen.ChatContentEntityDao;
import com.lj.im.greendao.manager.ChatContentDaoManager;
import com.lj.im.config.IMUserInfo;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.view.ChatContentActivity;
import com.lj.im.ui.view.ChatMainActivity;
import com.lj.im.ui.view.ChatMapActivity;
import com.zaldalin.jm.AppTestSupport;
import com.zaldalin.jm.R;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.MainActivity;
import com.zaldalin.jm.ui.client.clientinfo.shop.ImageSelectListActivity;
import com.zaldalin.jm.ui.user.other.SettingActivity;
import com.zaldalin.jm.util.PrefsUtil;
import com.zaldalin.stub.chat.ChatServer;
import com.zaldalin.stub.map.MapServer;

import org.greenrobot.greendao.Property;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import okio.BufferedSource;
import okio.Okio;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.zaldalin.jm.jobs.im.ImScreens.find;
import static com.zaldalin.jm.jobs.im.ImScreens.received;
import static com.zaldalin.jm.jobs.im.ImScreens.rowShowing;
import static com.zaldalin.jm.jobs.im.ImScreens.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The guide's chats with the chat stand-in: the IM home connects and logs in, a text sent from a
 * chat reaches the server and shows as sent, a message the server delivers shows in the sessions
 * list and the chat and stays stored, the "+" panel's items, and deleting and retracting. The
 * screen is tall enough that a chat shows all its rows.
 */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * The IM home screen opened in signIn. The tests read it as the sessions list and use it as
     * the context for the intents that open chats.
     */
    private ChatMainActivity home;

    @Before
    public void signIn() throws Exception {
        ImScreens.signIn();
        home = ImScreens.open(ChatMainActivity.class, null);
        // Both conditions are needed: an open socket alone does not yet mean the login frame went
        // out. Every test then starts from a logged-in connection, so its sends and deliveries
        // come after the login.
        AppTestSupport.waitFor(() -> !NettyManager.getInstance().isClosed()
                && !received(MessageCode.LoginRequest).isEmpty());
    }

    @After
    public void signOut() {
        // JUnit runs this after every test, including failed ones, so each test starts again from
        // signIn's state.
        ImScreens.signOut();
    }

    private ChatContentActivity openChat(String noWx) {
        // The intent comes from the activity's own createIntent, with home as its context, so the
        // chat gets the extras it expects for the contact noWx.
        return ImScreens.open(ChatContentActivity.class, ChatContentActivity.createIntent(home, noWx));
    }

    /** Opens the chat with 张三 once it shows the message that waited for the login. */
    private ChatContentActivity openLoadedChat() throws Exception {
        ChatContentActivity chat = openChat("wx_c_001");
        // The awaited text is the message held for wx_c_001 until the login, so tests that use
        // this helper start from a chat whose history has loaded.
        AppTestSupport.waitFor(() -> shownText(chat.getWindow().getDecorView(), "你好，那款布艺沙发还有现货吗？") != null);
        return chat;
    }

    private static void send(Activity chat, String text) throws Exception {
        View root = chat.getWindow().getDecorView();
        // Takes the first EditText in the window as the input field, then presses the view that
        // shows "发送". Any change to which EditText comes first would type into the wrong field.
        find(root, EditText.class).get(0).setText(text);
        shownText(root, "发送").performClick();
    }

    /**
     * What the chat shows of the state of the sent text: "sending", "failed", "warning", "sent", or
     * null while it does not show the text.
     */
    private static String stateShown(Activity chat, String text) {
        // rowShowing gives the row that holds the text, or null. The checks go in order and the
        // first visible view wins. For example, a row that shows both its progress bar and its
        // fail icon reports "sending", and a row with none of the three views visible reports
        // "sent".
        View row = rowShowing(chat.getWindow().getDecorView(), text);
        return row == null ? null : row.findViewById(R.id.pb_send_loading).isShown() ? "sending"
                : row.findViewById(R.id.iv_send_fail).isShown() ? "failed"
                : row.findViewById(R.id.tv_iccst_warning_tip).isShown() ? "warning" : "sent";
    }

    @Test
    public void aTextSentFromAChatReachesTheServerAndShowsAsSent() throws Exception {
        ChatContentActivity chat = openLoadedChat();
        send(chat, "明天下午三点到店");
        AppTestSupport.waitFor(() -> !received(MessageCode.ChatInfoRequest).isEmpty());
        // The first ChatInfoRequest is this text's frame, because the chat had sent nothing before
        // it.
        String frame = received(MessageCode.ChatInfoRequest).get(0);
        // The check matches raw substrings, so key order does not matter, but the frame must write
        // each pair with no space after the colon.
        assertTrue(frame, frame.contains("\"content\":\"明天下午三点到店\"") && frame.contains("\"noWx\":\"wx_c_001\""));
        AppTestSupport.waitFor(() -> "sent".equals(stateShown(chat, "明天下午三点到店")));
        // After a successful send the input field must be empty again.
        assertEquals("", find(chat.getWindow().getDecorView(), EditText.class).get(0).getText().toString());
    }

    /** A voice note of 3 s from 张三, whose sound the API stand-in serves. */
    private static void deliverVoiceNote(String msgId) {
        // The duration of 3000 ms is what the row shows as 3", and the tests find the note's row
        // by that text. The caller's msgID lets storedWithLength find this note alone.
        ChatServer.deliver("{\"msgID\": \"" + msgId + "\", \"noWx\": \"wx_c_001\", \"type\": \"34\", \"content\": {\"duration\": 3000},"
                + " \"resources\": \"/files/voice.amr\"}");
    }

    /**
     * Whether a voice note whose column has the value is stored with its length (read past the
     * DAO, whose cache would keep the note as an earlier read found it).
     */
    private static boolean storedWithLength(Property column, String value) {
        // Builds the column names from the DAO's Properties, so the query follows the schema. A
        // new cursor is opened and closed on every poll, and only its first matching row counts.
        try (Cursor note = ChatContentDaoManager.getReadDao().getDatabase().rawQuery("SELECT "
                + ChatContentEntityDao.Properties.VoiceTimeLength.columnName + " FROM " + ChatContentEntityDao.TABLENAME
                + " WHERE " + column.columnName + " = ?", new String[]{value})) {
            // A missing row and a stored length of 0 both give false. For example, a note stored
            // before its file was read has length 0 and keeps the wait going.
            return note.moveToFirst() && note.getInt(0) > 0;
        }
    }

    @Test
    public void aVoiceNoteReceivedWhileItsChatIsClosedPlaysOnTheFirstTap() throws Exception {
        // the device's player, which takes any source as a note of 3 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Records every player the app creates, so the test can check the latest one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // 李四's note that waited for the login is downloaded; 张三's on the same file finds it there
        AppTestSupport.waitFor(() -> storedWithLength(ChatContentEntityDao.Properties.Type, "34"));
        // Delivered only after the earlier note is stored with its length, so both notes do not
        // download into the same file at once.
        deliverVoiceNote("V1");
        // the moment before the guide opens the chat: the stored note has its length
        AppTestSupport.waitFor(() -> storedWithLength(ChatContentEntityDao.Properties.MsgID, "V1"));
        // openLoadedChat runs only once V1 has its length, so the row is bound with "3\"" already
        // showing.
        View note = rowShowing(openLoadedChat().getWindow().getDecorView(), "3\"");
        note.findViewById(R.id.rlyt_iccrv_voice_container).performClick();
        // an unread note plays when its row is bound again, on the next frame
        AppTestSupport.waitFor(() -> !players.isEmpty() && players.get(players.size() - 1).isPlaying());
    }

    @Test
    public void aVoiceNoteReceivedInItsOpenChatShowsItsLengthOnceDownloaded() throws Exception {
        ChatContentActivity chat = openLoadedChat();
        // not while the note that waited for the login writes the same file
        AppTestSupport.waitFor(() -> storedWithLength(ChatContentEntityDao.Properties.Type, "34"));
        // A msgID of its own, so the stored row of this note is not confused with V1's.
        deliverVoiceNote("V2");
        // The row is only found once it shows 3", that is, once the length of the downloaded file
        // has reached the open chat.
        AppTestSupport.waitFor(() -> rowShowing(chat.getWindow().getDecorView(), "3\"") != null);
    }

    @Test
    public void aMessageTheServerDeliversShowsInTheSessionsListAndTheChat() throws Exception {
        // A frame with only noWx and content, with no msgID or type. The test expects it to be
        // taken as a text for wx_c_002.
        ChatServer.deliver("{\"noWx\": \"wx_c_002\", \"content\": \"周六上午有空吗\"}");
        // The text must first show in home's sessions list; the chat is opened only after that.
        AppTestSupport.waitFor(() -> shownText(home.getWindow().getDecorView(), "周六上午有空吗") != null);
        ChatContentActivity chat = openChat("wx_c_002");
        AppTestSupport.waitFor(() -> shownText(chat.getWindow().getDecorView(), "周六上午有空吗") != null);
    }

    @Test
    public void theSessionsListSaysTheNetworkIsGoneOnlyWhileItIs() throws Exception {
        // Reads the message from the app's resources, so the check follows the app's wording.
        String noNetwork = home.getString(R.string.no_network);
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the active network so it can be restored later in the test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Swaps in a disconnected Wi-Fi network. The broadcast that follows is what tells the list
        // to look again, since changing the shadow alone sends nothing.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppTestSupport.waitFor(() -> shownText(home.getWindow().getDecorView(), noNetwork) != null);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Settles first, so the null check below sees the list after it has handled the second
        // broadcast.
        AppTestSupport.settle();
        assertNull(shownText(home.getWindow().getDecorView(), noNetwork));

        // closed, the list no longer listens to the chat server
        ImScreens.close(home);
        // Reads NettyManager's listeners by reflection and requires that none of them is a
        // ChatMessagePresenter once home is closed.
        for (Object listener : nettyListeners()) {
            assertFalse(listener instanceof com.lj.im.ui.presenter.ChatMessagePresenter);
        }
    }

    /** Who listens to the chat server now. */
    private static List<?> nettyListeners() throws Exception {
        // Reads the private field "listeners" of the NettyManager instance. The cast to List fails
        // if that field is renamed or changes type.
        java.lang.reflect.Field listeners = NettyManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        return (List<?>) listeners.get(NettyManager.getInstance());
    }

    @Test
    public void openingAChatTakesTheNewerProfileThatTheServerHoldsOfTheContact() throws Exception {
        // The contact is stored with version 2 before the chat opens. Opening the chat must sync
        // it to the server's version 3.
        assertEquals(2, ImCaller.getContactInfo("wx_c_002").getVersion());
        openChat("wx_c_002");
        AppTestSupport.waitFor(() -> ImCaller.getContactInfo("wx_c_002").getVersion() == 3);
        // The head address is built on the host given by the system property jm.api.host, with the
        // file path that the server's profile holds.
        assertEquals("https://" + System.getProperty("jm.api.host") + "/files/I1.png", ImCaller.getContactInfo("wx_c_002").getHeadAddress());
        // The sync request sends the version the app had, 2, not the new one.
        assertTrue(received(MessageCode.SyncWxInfoRequest).get(0).contains("\"version\":2"));
    }

    private String unreadShownFor(String name) {
        // The unread count that home's row for the name shows; an empty string means no count is
        // shown.
        return ImScreens.unreadShownFor(home.getWindow().getDecorView(), name);
    }

    @Test
    public void messagesThatWaitedForTheLoginShowWithTheirUnreadCountsUntilTheChatIsOpened() throws Exception {
        // Waits until the messages held until the login are listed.
        ImScreens.waitForTheWaitingMessages(home.getWindow().getDecorView());
        // The picture and the red packet must show in the list by their preview texts.
        assertTrue(rowShowing(home.getWindow().getDecorView(), "[图片]") != null
                && rowShowing(home.getWindow().getDecorView(), "[红包]") != null);

        rowShowing(home.getWindow().getDecorView(), "张三").performClick();
        // Robolectric records a started activity without creating it, so the test takes the intent
        // the click started and opens that screen itself.
        Intent next = shadowOf(home).getNextStartedActivity();
        ImScreens.open(ChatContentActivity.class, next);
        // Opening the chat clears that session's count only. The other session's count of 3 must
        // stay.
        AppTestSupport.waitFor(() -> unreadShownFor("张三").isEmpty());
        assertEquals("3", unreadShownFor("李四"));
    }

    @Test
    public void aSessionDeletedFromTheListLeavesItAfterAQuestionThatSaysNothingOfSending() throws Exception {
        // once the waiting messages are all listed and the list is laid out with them
        ImScreens.waitForTheWaitingMessages(home.getWindow().getDecorView());
        // Idles the main looper so the list is laid out before its rows are pressed.
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the list view itself, so the later checks search the list and not the dialog or
        // other parts of the window.
        View sessions = (View) rowShowing(home.getWindow().getDecorView(), "李四").getParent();
        rowShowing(sessions, "李四").performLongClick();
        // The long press must show an AlertDialog. The cast fails if another kind of dialog comes
        // up.
        android.app.AlertDialog question = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        String asked = String.valueOf(shadowOf(question).getMessage());
        assertFalse(asked, asked.contains("发送"));
        // Confirming removes only the pressed session. The other session's row must stay.
        question.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> rowShowing(sessions, "李四") == null);
        assertTrue(rowShowing(sessions, "张三") != null);
    }

    @Test
    public void aRefusedTextShowsTheWarningAndOneSentOfflineTheRetryMark() throws Exception {
        ChatContentActivity chat = openLoadedChat();
        send(chat, "可以返现吗");
        // The test expects this text to be refused, so its row must show the warning tip and
        // neither the spinner nor the fail icon.
        AppTestSupport.waitFor(() -> "warning".equals(stateShown(chat, "可以返现吗")));

        // Stopping the server must close the connection. A text sent after that must end with the
        // retry mark.
        ChatServer.stop();
        AppTestSupport.waitFor(() -> NettyManager.getInstance().isClosed());
        send(chat, "在吗");
        AppTestSupport.waitFor(() -> "failed".equals(stateShown(chat, "在吗")));
    }

    /**
     * Has the chat stand-in deliver a text of 李四 and waits for its notification: whether the
     * notification's channel sounds and vibrates.
     */
    private static String notifiedOf(String text) throws Exception {
        // Each call delivers a different text, so the search below finds the new notification and
        // not one from an earlier call.
        ChatServer.deliver("{\"noWx\": \"wx_c_002\", \"content\": \"" + text + "\"}");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A one-item array, so the lambda can hand the found notification out of the wait.
        Notification[] shown = new Notification[1];
        // Finds the notification by the text in its EXTRA_TEXT. Each poll scans every notification
        // the manager has posted so far.
        AppTestSupport.waitFor(() -> (shown[0] = shadowOf(manager).getAllNotifications().stream().filter(notification ->
                text.equals(String.valueOf(notification.extras.get(Notification.EXTRA_TEXT)))).findFirst().orElse(null)) != null);
        NotificationChannel channel = manager.getNotificationChannel(shown[0].getChannelId());
        // Judges the notification's channel, where the sound and vibration of a posted
        // notification are set. Gives "sound vibrates", "sound", "silent vibrates" or "silent".
        return (channel.getSound() == null ? "silent" : "sound") + (channel.shouldVibrate() ? " vibrates" : "");
    }

    @Test
    public void aChatNotificationSoundsAndVibratesAsTheSettingsSwitchesSay() throws Exception {
        SettingActivity settings = ImScreens.open(SettingActivity.class, null);
        // One tap on the sound switch must leave the channel silent while it still vibrates, as
        // the first assertion shows.
        AppTestSupport.click(settings.findViewById(R.id.switch_sound));
        // Home is closed before the deliveries, so a text that arrives then must raise a
        // notification.
        ImScreens.close(home);
        assertEquals("silent vibrates", notifiedOf("周六上午有空吗"));
        AppTestSupport.click(settings.findViewById(R.id.switch_sound));
        // The second round turns sound back on and vibration off, so the expected result is
        // "sound" alone.
        AppTestSupport.click(settings.findViewById(R.id.switch_vibration));
        assertEquals("sound", notifiedOf("周日也可以"));
    }

    /** Long-presses the message that shows this text and picks the item of its menu. */
    private static void pickFromMenu(Activity chat, String text, String item) throws Exception {
        // Long-presses the message, waits until the latest dialog shows the item, then presses it.
        // Any dialog left from an earlier step does not count until it shows the item.
        shownText(chat.getWindow().getDecorView(), text).performLongClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item) != null);
        shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).performClick();
    }

    @Test
    public void aTextRetractedFromItsMenuLeavesTheChat() throws Exception {
        ChatContentActivity chat = openLoadedChat();
        send(chat, "发错了");
        // Waits until the message is sent, so it has the msgID that the retraction must carry.
        AppTestSupport.waitFor(() -> "sent".equals(stateShown(chat, "发错了")));
        pickFromMenu(chat, "发错了", "撤回");
        AppTestSupport.waitFor(() -> stateShown(chat, "发错了") == null);
        // The retraction frame must carry the msgID of the ChatInfoRequest that sent the text.
        assertTrue(received(MessageCode.CancelChatInfoRequest).get(0).contains(
                new JSONObject(received(MessageCode.ChatInfoRequest).get(0)).getString("msgID")));
    }

    /** The chat with its "+" panel open, and no screen that it started yet. */
    private ChatContentActivity openExtendPanel() throws Exception {
        ChatContentActivity chat = openLoadedChat();
        // Presses "+". The clear that follows drops any activity the chat had started, so later
        // checks see only what the panel's items start.
        AppTestSupport.click(shownText(chat.getWindow().getDecorView(), "+"));
        shadowOf(chat).clearNextStartedActivities();
        return chat;
    }

    @Test
    public void eachItemOfThePlusPanelOpensItsScreenAndOpeningThePanelSendsNothing() throws Exception {
        // Grants camera and location first, so those items start their screens instead of asking
        // for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ChatContentActivity chat = openExtendPanel();
        // Each of these 13 items must start a screen. The queue is cleared after each one, so one
        // item cannot pass on a screen that another item started.
        for (String item : new String[]{"话术", "照片", "拍摄", "位置", "VR素材", "素材中心", "活动", "优惠券",
                "个人名片", "视频", "名片", "小程序", "文件"}) {
            AppTestSupport.click(shownText(chat.getWindow().getDecorView(), item));
            assertNotNull(item, shadowOf(chat).getNextStartedActivity());
            shadowOf(chat).clearNextStartedActivities();
        }
        // Opening the panel and pressing its items must send no chat message.
        assertTrue(received(MessageCode.ChatInfoRequest).isEmpty());
    }

    @Test
    public void aGuideWithTheShopOnAndThePointsMallOffIsOfferedTheShopAlone() throws Exception {
        // the main screen, opened after a login on the login screen, finds the merchant's shop in use
        PrefsUtil.setLoginByActivity(true);
        // Opens the main screen and waits until the session reports the shop entrance as on before
        // the chat opens.
        ImScreens.open(MainActivity.class, null);
        AppTestSupport.waitFor(UserSession::isEshopEntrance);
        AppTestSupport.settle();
        ChatContentActivity chat = openExtendPanel();
        // The shop item must show and the points-mall item must not, because the points mall is
        // off for this guide.
        assertNotNull(shownText(chat.getWindow().getDecorView(), "商城"));
        assertNull(shownText(chat.getWindow().getDecorView(), "积分商城"));
    }

    /** Picks the panel's item, then the row that shows the text on the screen it opens, and confirms its share. */
    private static void shareFromThePanel(ChatContentActivity chat, String item, Class<? extends Activity> screen, String row) throws Exception {
        // Starts the screen from the item's intent, waits for its row, presses it, then confirms
        // the share in the latest AlertDialog.
        AppTestSupport.click(shownText(chat.getWindow().getDecorView(), item));
        Activity host = ImScreens.open(screen, shadowOf(chat).getNextStartedActivity());
        AppTestSupport.waitFor(() -> rowShowing(host.getWindow().getDecorView(), row) != null);
        rowShowing(host.getWindow().getDecorView(), row).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aCouponAndAnActivityFromThePlusPanelAreSentWithTheirLinks() throws Exception {
        ChatContentActivity chat = openExtendPanel();
        shareFromThePanel(chat, "优惠券", com.zaldalin.jm.ui.today.task.invite.CouponDetailActivity.class, "满减券");
        // Waits for exactly one frame, so the coupon has gone out before the activity is shared.
        AppTestSupport.waitFor(() -> received(MessageCode.ChatInfoRequest).size() == 1);
        String coupon = new JSONObject(received(MessageCode.ChatInfoRequest).get(0)).getString("shareUrl");
        // The coupon goes out with a share link that starts with the shop's coupon share path and
        // carries its params.
        assertTrue(coupon, coupon.startsWith("http://shop.example/coupon/share?params="));
        shareFromThePanel(chat, "活动", com.zaldalin.jm.ui.today.active.ActionCenterActivity.class, "周年庆 全场满减");
        AppTestSupport.waitFor(() -> received(MessageCode.ChatInfoRequest).size() == 2);
        String activity = new JSONObject(received(MessageCode.ChatInfoRequest).get(1)).getString("shareUrl");
        // The activity's link ends with its page file on the API host.
        assertTrue(activity, activity.endsWith("/files/AC1.html"));
    }

    @Test
    public void pickingThePointsMallSendsItsShareToTheContact() throws Exception {
        // the points-mall parameters that a login gives a guide who has them
        IMUserInfo.PointsMallParams params = ImUiManager.getUserInfo().getPointsMallParams();
        // These three values turn the points-mall item on and give it its path and title. They are
        // set before the panel opens, so the panel builds with the item.
        params.setShowPointsMall(true);
        params.setPointsMallUrl("/iem/index.html");
        params.setShareTitle("积分兑好礼");
        ChatContentActivity chat = openExtendPanel();
        AppTestSupport.click(shownText(chat.getWindow().getDecorView(), "积分商城"));
        // The item starts no screen; the share is sent at once.
        assertNull(shadowOf(chat).getNextStartedActivity());
        AppTestSupport.waitFor(() -> !received(MessageCode.ChatInfoRequest).isEmpty());
        JSONObject share = new JSONObject(received(MessageCode.ChatInfoRequest).get(0));
        assertEquals("49", share.getString("type"));
        assertEquals("积分兑好礼", share.getString("shareTitle"));
        // The share link holds the configured path followed by the memberNoGm query.
        assertTrue(share.getString("shareUrl"), share.getString("shareUrl").contains("/iem/index.html?memberNoGm="));
    }

    @Test
    public void aPlacePickedAroundTheFixGoesOutAsTheLocationAndItsMapIsAskedFor() throws Exception {
        // Grants fine location, so the map screen can take the simulated location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ChatContentActivity chat = openExtendPanel();
        AppTestSupport.click(shownText(chat.getWindow().getDecorView(), "位置"));
        ChatMapActivity map = ImScreens.open(ChatMapActivity.class, shadowOf(chat).getNextStartedActivity());
        // A GPS location with 30 m accuracy. The map screen gets it through the LocationManager
        // shadow.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9100);
        fix.setLongitude(116.4100);
        fix.setAccuracy(30);
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        AppTestSupport.waitFor(() -> {
            // Each poll lets 100 ms pass on the main looper, so delayed searches and list updates
            // can run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return rowShowing(map.getWindow().getDecorView(), "王府井站") != null;
        });
        // places farther than the five kilometres asked for are not listed
        assertNull(rowShowing(map.getWindow().getDecorView(), "上海火车站"));
        rowShowing(map.getWindow().getDecorView(), "王府井站").performClick();
        // the picked row is marked once the list has taken the pick
        AppTestSupport.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Reads the row's background as a ColorDrawable; the pick counts once that color is no
            // longer white.
            return ((android.graphics.drawable.ColorDrawable) rowShowing(map.getWindow().getDecorView(), "王府井站")
                    .getBackground()).getColor() != android.graphics.Color.WHITE;
        });
        // The title bar's right button sends the picked place.
        AppTestSupport.click(map.findViewById(R.id.tv_cancel_title_right));
        AppTestSupport.waitFor(() -> !received(MessageCode.ChatInfoRequest).isEmpty());
        JSONObject sent = new JSONObject(received(MessageCode.ChatInfoRequest).get(0));
        assertEquals("48", sent.getString("type"));
        // The content field is itself a JSON string, so it is parsed again to read the place's
        // name.
        assertEquals("王府井站", new JSONObject(sent.getString("content")).getString("poiname"));
        // The map for the sent location must also be asked for: a static map request whose text
        // holds the coordinate the test expects.
        AppTestSupport.waitFor(() -> MapServer.getRequests().stream()
                .anyMatch(request -> request.startsWith("/ws/staticmap/v2/") && request.contains("39.90813")));
    }

    @Test
    public void picturesChosenInTheAlbumAreSentAndOneCanBeSavedFromItsMenu() throws Exception {
        ChatContentActivity chat = openExtendPanel();
        AppTestSupport.click(shownText(chat.getWindow().getDecorView(), "照片"));
        Intent album = shadowOf(chat).getNextStartedActivity();
        ImScreens.open(ImageSelectListActivity.class, album);
        // Writes a real 40 by 30 JPEG into the chat's cache, so the send has a file to read.
        File picture = new File(chat.getCacheDir(), "sofa.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Bundle chosen = new Bundle();
        chosen.putStringArrayList("selected_image_path", new ArrayList<>(Collections.singletonList(picture.getPath())));
        // Hands the path back as the album's result under "selected_image_path" with result code
        // 1000, as the album screen would.
        shadowOf(chat).receiveResult(album, 1000, new Intent().putExtras(chosen));
        AppTestSupport.waitFor(() -> !received(MessageCode.ChatInfoRequest).isEmpty());
        // The picture goes out as a frame of type 3.
        assertEquals("3", new JSONObject(received(MessageCode.ChatInfoRequest).get(0)).getString("type"));

        AppTestSupport.waitFor(() -> find(chat.getWindow().getDecorView(), ImageView.class).stream()
                .anyMatch(view -> view.getId() == R.id.iv_iccsi_photo && view.isShown()));
        // Long-presses the first visible photo view in the chat. The wait before it makes sure one
        // is shown.
        find(chat.getWindow().getDecorView(), ImageView.class).stream()
                .filter(view -> view.getId() == R.id.iv_iccsi_photo && view.isShown()).findFirst().get().performLongClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存图片") != null);
        shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存图片").performClick();
        // Saving must toast a text that holds ImUiManager.picPath, the folder the picture goes to.
        AppTestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(ImUiManager.picPath));
    }

    @Test
    public void twoPicturesOfOneNameFromTwoFoldersAreEachSentAsThemselves() throws Exception {
        ChatContentActivity chat = openExtendPanel();
        AppTestSupport.click(shownText(chat.getWindow().getDecorView(), "照片"));
        Intent album = shadowOf(chat).getNextStartedActivity();
        ArrayList<String> chosen = new ArrayList<>();
        for (String folder : new String[]{"shop", "home"}) {
            // Both files are named sofa.jpg, in the folders shop and home. Their widths of 40 and
            // 30 make their bytes differ.
            File picture = new File(new File(chat.getCacheDir(), folder), "sofa.jpg");
            picture.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(folder.equals("shop") ? 40 : 30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            chosen.add(picture.getPath());
        }
        Bundle result = new Bundle();
        result.putStringArrayList("selected_image_path", chosen);
        shadowOf(chat).receiveResult(album, 1000, new Intent().putExtras(result));
        // Both pictures must be sent, as two frames.
        AppTestSupport.waitFor(() -> received(MessageCode.ChatInfoRequest).size() == 2);
        List<byte[]> sent = new ArrayList<>();
        for (String request : received(MessageCode.ChatInfoRequest)) {
            // Downloads each frame's resources URL; differing bytes show that each upload kept its
            // own picture and was not replaced by the other of the same name.
            try (BufferedSource in = Okio.buffer(Okio.source(new URL(new JSONObject(request).getString("resources")).openStream()))) {
                sent.add(in.readByteArray());
            }
        }
        assertFalse(Arrays.equals(sent.get(0), sent.get(1)));
    }

    @Test
    public void aDeletedMessageLeavesTheChat() throws Exception {
        ChatContentActivity chat = openLoadedChat();
        send(chat, "到店前请先电话");
        send(chat, "地址发你了");
        // Waits for the later text to show as sent before the first one is deleted.
        AppTestSupport.waitFor(() -> "sent".equals(stateShown(chat, "地址发你了")));
        pickFromMenu(chat, "到店前请先电话", "删除");
        AppTestSupport.waitFor(() -> stateShown(chat, "到店前请先电话") == null);
        // Deleting one message leaves the other in place, still shown as sent.
        assertEquals("sent", stateShown(chat, "地址发你了"));
    }

    @Test
    public void aMessageReceivedInTheOpenChatIsStillThereWhenItIsOpenedAgain() throws Exception {
        ChatContentActivity chat = openChat("wx_c_002");
        ChatServer.deliver("{\"noWx\": \"wx_c_002\", \"content\": \"下午三点见\"}");
        AppTestSupport.waitFor(() -> shownText(chat.getWindow().getDecorView(), "下午三点见") != null);
        ImScreens.close(chat);
        // Once closed, the chat itself must no longer be among NettyManager's listeners.
        assertFalse(nettyListeners().contains(chat));
        ChatContentActivity again = openChat("wx_c_002");
        // The reopened chat can only show the text from what was stored when it arrived.
        AppTestSupport.waitFor(() -> shownText(again.getWindow().getDecorView(), "下午三点见") != null);
    }

    @Test
    public void anOfflineMessageOfATypeWithNoLayoutIsDroppedAndTheChatOpens() throws Exception {
        long now = System.currentTimeMillis();
        // An offline batch for member M1 holding a message of type 50 and a text, with createTime
        // one millisecond apart. The test expects the type-50 message to be dropped while the text
        // still lands in the chat of wx_c_001.
        ChatServer.deliver("{\"messageCode\": \"OfflineChatInfo\", \"content\": {\"total\": 2, \"groupList\": [{\"memberNo\": \"M1\", \"chatList\": ["
                + "{\"msgId\": \"off_video_call\", \"type\": \"50\", \"senderFlag\": \"0\", \"content\": \"视频通话\", \"createTime\": " + now + "},"
                + "{\"msgId\": \"off_text\", \"type\": \"1\", \"senderFlag\": \"0\", \"content\": \"我晚点回电\", \"createTime\": " + (now + 1) + "}]}]}}");
        AppTestSupport.waitFor(() -> shownText(home.getWindow().getDecorView(), "我晚点回电") != null);
        ChatContentActivity chat = openChat("wx_c_001");
        AppTestSupport.waitFor(() -> shownText(chat.getWindow().getDecorView(), "我晚点回电") != null);
    }

    @Test
    public void anOfflineMessageFromSomeoneNotInTheContactsKeepsTheRestOfTheBatch() throws Exception {
        long now = System.currentTimeMillis();
        // The first group comes from M9, who is not in the contacts; the second group, from M1,
        // must still be listed.
        ChatServer.deliver("{\"messageCode\": \"OfflineChatInfo\", \"content\": {\"total\": 2, \"groupList\": ["
                + "{\"memberNo\": \"M9\", \"chatList\": [{\"msgId\": \"off_new\", \"type\": \"1\", \"senderFlag\": \"0\", \"content\": \"沙发还有货吗\", \"createTime\": " + now + "}]},"
                + "{\"memberNo\": \"M1\", \"chatList\": [{\"msgId\": \"off_m1\", \"type\": \"1\", \"senderFlag\": \"0\", \"content\": \"我晚点回电\", \"createTime\": " + (now + 1) + "}]}]}}");
        AppTestSupport.waitFor(() -> shownText(home.getWindow().getDecorView(), "我晚点回电") != null);
    }

    @Test
    public void aReceivedPictureThatFailsToDownloadAgainSaysSo() throws Exception {
        ChatContentActivity chat = openLoadedChat();
        // a picture that the API stand-in doesn't hold
        ChatServer.deliver("{\"noWx\": \"wx_c_001\", \"type\": \"3\", \"content\": \"/files/gone.jpg\", \"resources\": \"/files/gone.jpg\"}");
        // The failed download must show the fail icon on the picture's row.
        AppTestSupport.waitFor(() -> find(chat.getWindow().getDecorView(), ImageView.class).stream()
                .anyMatch(view -> view.getId() == R.id.iv_send_fail && view.isShown()));
        find(chat.getWindow().getDecorView(), ImageView.class).stream()
                .filter(view -> view.getId() == R.id.iv_send_fail && view.isShown()).findFirst().get().performClick();
        // The retry dialog's "重新下载" downloads again; it fails again and must toast "图片下载失败".
        shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新下载").performClick();
        AppTestSupport.waitFor(() -> "图片下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theGuidesProfileSyncedInAnOpenChatShowsNoDownloadError() throws Exception {
        openLoadedChat();
        // Refreshes the guide's profile while the chat is open. After idling, the latest toast
        // must not be the picture download error.
        UserSession.refreshUser();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("图片下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRedPacketIsOpenedAndShowsItsDetails() throws Exception {
        ChatContentActivity chat = openChat("wx_c_002");
        AppTestSupport.waitFor(() -> shownText(chat.getWindow().getDecorView(), "恭喜发财") != null);
        View packet = shownText(chat.getWindow().getDecorView(), "恭喜发财");
        // Climbs from the text up to the red packet's container, the view that takes the click.
        while (packet.getId() != R.id.llyt_iccrre_container) {
            packet = (View) packet.getParent();
        }
        packet.performClick();
        View open = chat.findViewById(R.id.open_group_award);
        // The open button only becomes visible after the packet is pressed.
        AppTestSupport.waitFor(open::isShown);
        open.performClick();
        Intent[] opened = new Intent[1];
        // Each poll takes the next started intent, so intents to other screens are passed over
        // until the detail screen's one comes.
        AppTestSupport.waitFor(() -> (opened[0] = shadowOf(chat).getNextStartedActivity()) != null
                && com.lj.im.ui.view.RedPacketDetailActivity.class.getName().equals(opened[0].getComponent().getClassName()));
        // The detail screen receives the packet as JSON in the "info" extra, with the received
        // amount of 888.
        assertTrue(opened[0].getStringExtra("info"), opened[0].getStringExtra("info").contains("\"receivedAmount\":888"));
    }

    @Test
    public void aStickerPackageOfTheServerComesWithItsStickersAndALaterChatShowsAndSendsThem() throws Exception {
        // Opening and closing a loaded chat must store package EP1 with its 2 stickers.
        ImScreens.close(openLoadedChat());
        AppTestSupport.waitFor(() -> com.lj.im.greendao.manager.ExpressionDaoManager.queryExpressionEntityList("EP1").size() == 2);
        // the next chat reads the package back from the database
        ChatContentActivity chat = openChat("wx_c_002");
        // Opens the sticker tab and then the package by its name; the first GridView then holds
        // its stickers.
        AppTestSupport.click(shownText(chat.getWindow().getDecorView(), "表情"));
        AppTestSupport.waitFor(() -> shownText(chat.getWindow().getDecorView(), "示例表情") != null);
        AppTestSupport.click(shownText(chat.getWindow().getDecorView(), "示例表情"));
        android.widget.GridView stickers = find(chat.getWindow().getDecorView(), android.widget.GridView.class).get(0);
        AppTestSupport.waitFor(() -> stickers.getAdapter().getCount() == 2);
        // Picks the second sticker, at position 1 with id 1.
        stickers.performItemClick(null, 1, 1);
        AppTestSupport.waitFor(() -> !received(MessageCode.ChatInfoRequest).isEmpty());
        JSONObject sent = new JSONObject(received(MessageCode.ChatInfoRequest).get(0));
        assertEquals("47", sent.getString("type"));
        // The sticker goes out as a frame of type 47 and names EP1-2.
        assertTrue(sent.toString(), sent.toString().contains("EP1-2"));
    }

    @Test
    public void aTinyAppPickedFromTheListGoesWithItsIdAndPage() throws Exception {
        ChatContentActivity chat = openLoadedChat();
        // the chat's tiny-app button opens the list for a result
        Intent list = new Intent(chat, com.lj.im.ui.view.tinyapp.TinyAppActivity.class);
        // Starts the list for a result with request code 103, as the chat's own button does, so
        // the result below has an intent to answer.
        chat.startActivityForResult(list, 103);
        com.lj.im.ui.view.tinyapp.TinyAppActivity apps = ImScreens.open(com.lj.im.ui.view.tinyapp.TinyAppActivity.class, null);
        AppTestSupport.waitFor(() -> shownText(apps.getWindow().getDecorView(), "示例家居小程序") != null);
        View row = shownText(apps.getWindow().getDecorView(), "示例家居小程序");
        // Climbs from the name up to the row view with id rl, which takes the click.
        while (row.getId() != R.id.rl) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Returns the list's result intent to the chat with result code 1003.
        shadowOf(chat).receiveResult(list, 1003,
                shadowOf(apps).getResultIntent());
        AppTestSupport.waitFor(() -> !received(MessageCode.ChatInfoRequest).isEmpty());
        String frame = received(MessageCode.ChatInfoRequest).get(0);
        // The frame must carry the app id and page that the picked row holds.
        assertTrue(frame, frame.contains("wx0000000000000001") && frame.contains("pages/index/index"));
    }

    /** Pulls the list of the screen, as the user does, once it shows the row, and counts the rows that show it then. */
    private static long shownAfterAPull(Activity screen, String row) throws Exception {
        AppTestSupport.waitFor(() -> shownText(screen.getWindow().getDecorView(), row) != null);
        AppTestSupport.settle();
        // Uses the first SwipeRefreshLayout of the screen.
        android.support.v4.widget.SwipeRefreshLayout pull = find(screen.getWindow().getDecorView(), android.support.v4.widget.SwipeRefreshLayout.class).get(0);
        // Calls the private mListener's onRefresh directly, which runs the same refresh a pull
        // starts, without a gesture.
        java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        AppTestSupport.settle();
        // Counts the shown texts equal to the row's name. A count of 1 shows that the refresh
        // replaced the list rather than adding to it.
        return ImScreens.shownTexts(screen.getWindow().getDecorView()).stream().filter(row::equals).count();
    }

    @Test
    public void theTinyAppAndPublicAccountListsPulledAgainListEachOnce() throws Exception {
        openLoadedChat();
        // Each list, pulled once, must show its example entry once.
        assertEquals(1, shownAfterAPull(ImScreens.open(com.lj.im.ui.view.tinyapp.TinyAppActivity.class, null), "示例家居小程序"));
        assertEquals(1, shownAfterAPull(ImScreens.open(com.lj.im.ui.view.card.PublicCardActivity.class, null), "示例家居服务号"));
    }
}
