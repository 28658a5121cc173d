/*
 * Exercises a client's record screen, ClientInfoActivity, and the screens its bottom options and
 * rows open, against local servers that setUp starts and logs the guide into. Each test builds the
 * activity it needs with the extras the app's own callers put in, and works its views with click
 * and the dialog lookups. It then checks either the body posted to an endpoint, read back with
 * request, or the toast, the started intent or the rows shown. The helpers at the top build the
 * record on a chosen tab, select tabs, find a page's list and wait for its rows. Several tests
 * change the served data with serveApiData and then log in again before opening a screen.
 */
package com.zaldalin.jm.jobs.client;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.wheel.views.CustomWheelView;
import com.lj.im.ui.view.ChatContentActivity;
import com.zaldalin.jm.AppTestSupport;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.CityInfo;
import com.zaldalin.jm.bean.ClientDetailInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.db.CityDBHelper;
import com.zaldalin.jm.greendao.manager.GreenDaoManager;
import com.zaldalin.jm.ui.client.clientinfo.ClientInfoActivity;
import com.zaldalin.jm.ui.client.clientinfo.abandon.AbandonFragment;
import com.zaldalin.jm.ui.client.clientinfo.addfollow.AddFollowUpRecordActivity;
import com.zaldalin.jm.ui.client.clientinfo.addfollow.AddMaintenanceRecordActivity;
import com.zaldalin.jm.ui.client.clientinfo.buy.BuyRecordFragment;
import com.zaldalin.jm.ui.client.clientinfo.follow.FollowRecordFragment;
import com.zaldalin.jm.ui.client.clientinfo.history.HistoryRecordActivity;
import com.zaldalin.jm.ui.client.clientinfo.info.ClientInfoFragment;
import com.zaldalin.jm.ui.client.clientinfo.order.OrderActivity;
import com.zaldalin.jm.ui.client.clientinfo.push.PushRecordFragment;
import com.zaldalin.jm.ui.client.clientinfo.shop.ActivityCamera;
import com.zaldalin.jm.ui.client.clientinfo.shop.ShopExperienceActivity;
import com.zaldalin.jm.ui.today.task.chat.AddPushMessageActivity;
import com.zaldalin.jm.ui.user.newclient.TodayClientAddActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static com.zaldalin.jm.AppTestSupport.click;
import static com.zaldalin.jm.jobs.client.ClientJobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A client's record (jobs D1 to D14): the profile and its tabs of follow-ups, purchases, abandons
 * and pushes, and the screens its bottom options open to add to them.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientInfoJobsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServers();
        // Every test starts logged in as the guide; tests that need another session log in again
        // or log out themselves.
        AppTestSupport.login(AppTestSupport.GUIDE_MOBILE, AppTestSupport.GUIDE_PASSWORD);
    }

    @After
    public void tearDown() {
        // Main-looper work still queued is run first, while the servers can still answer it.
        idle();
        AppTestSupport.stopServers();
    }

    /** Creates the record of a client of the guide's own, as the client list opens it, on the given tab. */
    private static ActivityController<ClientInfoActivity> create(String memberNo, int page) {
        // The extras match what the client list puts in: an empty memberNoGm and a fixed noWx,
        // with i_position choosing the first tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientInfoActivity.class)
                .putExtra("memberNo", memberNo).putExtra("memberNoGm", "").putExtra("noWx", "wx_c_001")
                .putExtra("i_position", page);
        // Stops after postCreate, without resume, so open can lay out the pages first and the
        // other callers can resume at their own point.
        return Robolectric.buildActivity(ClientInfoActivity.class, intent).create().start().postCreate(null);
    }

    /** Opens a client of the guide's own, as the client list does, on the given tab. */
    private static ClientInfoActivity open(String memberNo, int page) throws Exception {
        ActivityController<ClientInfoActivity> controller = create(memberNo, page);
        // the first frame lays out the tab pages before the client's answer comes, as on a device
        layout(controller.get().findViewById(android.R.id.content));
        // Resumed and shown only after that first layout.
        ClientInfoActivity screen = controller.resume().visible().get();
        // Returns once the screen holds the client's detail, so the views read afterwards are
        // already filled.
        AppTestSupport.waitFor(() -> screen.getClientDetail() != null);
        return screen;
    }

    /** Selects a tab of the record, as a tap on it does. */
    private static void tab(ClientInfoActivity screen, int index) {
        ((TabLayout) screen.findViewById(R.id.tab_tv_client_info_title)).getTabAt(index).select();
        // Idling lets the selected page attach and send its request.
        idle();
    }

    /**
     * Looks among the fragments in the support manager for one of class page. The same list id is
     * used by several pages, so the page class picks which list is meant; an AssertionError is
     * thrown if no such page has been added.
     */
    private static RecyclerView list(ClientInfoActivity screen, Class<? extends Fragment> page, int id) throws Exception {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return (RecyclerView) fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no page " + page);
    }

    private static void waitForRows(RecyclerView list, int count) throws Exception {
        // Polls until the adapter is set and holds exactly count rows; a list that reaches more
        // rows than count never matches.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    /**
     * Checks that the next started intent names type, then builds that activity from the same
     * intent so its extras carry over.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheClientAndOpensTheChat() throws Exception {
        // Tab 0 is the profile.
        ClientInfoActivity screen = open("M1", 0);
        assertEquals("张三", text(screen, R.id.tv_client_manager_name));
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ClientInfoFragment) {
                assertEquals("13900000001", ((TextView) fragment.getView().findViewById(R.id.txt_mobile)).getText().toString());
            }
        }
        // The intent held an empty memberNoGm, yet the profile request must carry G001.
        String sent = request("/member/findPmInfoAll.do");
        assertTrue(sent, sent.contains("\"memberNo\":\"M1\"") && sent.contains("\"memberNoGm\":\"G001\""));
        click(screen.findViewById(R.id.tv_client_info_chat));
        // The chat button's start is checked by component name only.
        assertEquals(ChatContentActivity.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void clientWithoutAMemberNameShowsTheWechatNicknameAndDetails() throws Exception {
        // Blanks one served memberName, then logs in again, so M2 opens with no member name.
        AppTestSupport.serveApiData("\"memberName\": \"李四\"", "\"memberName\": \"\"");
        AppTestSupport.login(AppTestSupport.GUIDE_MOBILE, AppTestSupport.GUIDE_PASSWORD);
        ClientInfoActivity screen = open("M2", 0);
        // With the name empty, the name view must show the WeChat nickname instead.
        assertEquals("小李", text(screen, R.id.txt_client_info_name));
        assertEquals("13900000002", text(screen, R.id.txt_mobile));
    }

    @Test
    public void profileShowsTheDetailsThatCameBeforeItsPage() throws Exception {
        // the answer is taken before the first frame has made the info page's view
        ActivityController<ClientInfoActivity> controller = create("M1", 0).resume();
        // Here resume comes before any layout, so the detail arrives while the info page has no
        // view yet; the layout and settle after it must still show the details.
        AppTestSupport.waitFor(() -> controller.get().getClientDetail() != null);
        layout(controller.visible().get().findViewById(android.R.id.content));
        AppTestSupport.settle();
        assertEquals("张三", text(controller.get(), R.id.txt_client_info_name));
        assertEquals("13900000001", text(controller.get(), R.id.txt_mobile));
    }

    @Test
    public void followUpIsAddedFromTheFollowRecordsTab() throws Exception {
        ClientInfoActivity screen = open("M1", 1);
        // Tab 1 holds the follow records, found by the FollowRecordFragment class.
        RecyclerView records = list(screen, FollowRecordFragment.class, R.id.recy_buy_record);
        waitForRows(records, 1);
        assertTrue(rowText(records, 0, R.id.tv_history_contact_content).contains("约了周末到店"));
        // On this tab, option 1 opens the screen for adding a follow-up.
        click(screen.findViewById(R.id.ll_option_1));
        AddFollowUpRecordActivity add = next(screen, AddFollowUpRecordActivity.class);
        ((EditText) add.findViewById(R.id.edit_result)).setText("客户确认周六到店");
        click(add.findViewById(R.id.btn_save));

        String sent = request("/member/addCFRecord.do");
        // The request carries the served case CF1 along with the typed result.
        assertTrue(sent, sent.contains("\"cfNo\":\"CF1\"") && sent.contains("\"memberNo\":\"M1\"")
                && sent.contains("\"followInfo\":\"客户确认周六到店\""));
        // Success means the screen finishes and then the toast is shown.
        AppTestSupport.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nextContactTypeIsPickedFromTheClientsTasks() throws Exception {
        // Built directly with the extras the record screen passes, without opening the record
        // first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFollowUpRecordActivity.class)
                .putExtra("i_cfNo", "CF1").putExtra("memberNo", "M1").putExtra("memberNoGm", "G001");
        AddFollowUpRecordActivity add = Robolectric.buildActivity(AddFollowUpRecordActivity.class, intent).setup().get();
        click(add.findViewById(R.id.ll_next_type));
        // Waits for the dialog holding the task wheel.
        AppTestSupport.waitFor(() -> inDialog(R.id.wv_items) != null);
        // the last of the client's five contact tasks
        ((com.lj.common.widget.wheel.views.CustomWheelView) inDialog(R.id.wv_items)).setCurrentItem(9);
        click(inDialog(R.id.txt_complete));
        // The picked task's name shows on the screen, and the request below must carry both its
        // code and its name.
        assertEquals("向导提醒", text(add, R.id.txt_next_type));
        ((EditText) add.findViewById(R.id.edit_result)).setText("约了下周");
        click(add.findViewById(R.id.btn_save));
        String sent = request("/member/addCFRecord.do");
        assertTrue(sent, sent.contains("\"taskCode\":\"GUID_PM\"") && sent.contains("\"taskName\":\"向导提醒\""));
    }

    @Test
    public void followUpWithoutAResultIsNotSent() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFollowUpRecordActivity.class)
                .putExtra("i_cfNo", "CF1").putExtra("memberNo", "M1");
        AddFollowUpRecordActivity add = Robolectric.buildActivity(AddFollowUpRecordActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.edit_result)).setText("   ");
        click(add.findViewById(R.id.btn_save));
        assertEquals("跟进结果不能为空", ShadowToast.getTextOfLatestToast());
        // The screen stays open and nothing is posted.
        assertFalse(add.isFinishing());
        assertFalse(sent("/member/addCFRecord.do"));
    }

    @Test
    public void purchaseRecordOpensItsHistory() throws Exception {
        ClientInfoActivity screen = open("M1", 0);
        // Tab 2 holds the purchases.
        tab(screen, 2);
        RecyclerView records = list(screen, BuyRecordFragment.class, R.id.recy_buy_record);
        waitForRows(records, 1);
        // The served price is shown as 12800元.
        assertEquals("12800元", rowText(records, 0, R.id.tv_buy_record_price));
        click(row(records, 0).itemView.findViewById(R.id.tv_buy_record_follow_count));
        Intent opened = started(screen);
        assertEquals(HistoryRecordActivity.class.getName(), opened.getComponent().getClassName());
        // The history screen is told the purchase's case through i_followNo.
        assertEquals("CF1", opened.getStringExtra("i_followNo"));
    }

    @Test
    public void historyOfADealListsItsFollowUps() throws Exception {
        // The record is opened first; the history screen is then built on its own from an intent.
        open("M1", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryRecordActivity.class)
                .putExtra("i_followNo", "CF1").putExtra("memberNoGm", "G001");
        HistoryRecordActivity history = Robolectric.buildActivity(HistoryRecordActivity.class, intent).setup().get();
        RecyclerView records = (RecyclerView) history.findViewById(R.id.recy_history_record);
        waitForRows(records, 1);
        assertTrue(rowText(records, 0, R.id.tv_history_contact_content).contains("约了周末到店"));
        // The history is asked for by the case number.
        assertTrue(request("/member/cfHistory.do").contains("\"cfNo\":\"CF1\""));

        // a common task shows its next date and task
        AppTestSupport.serveApiData("\"comTaskType\": \"PHONE\",\n   \"followTime\": \"2024-05-02 10:00:00\"",
                "\"comTaskType\": \"COM_TASK\",\n   \"followTime\": \"2024-05-02 10:00:00\",\n   \"nextDate\": \"2024-05-09 10:00:00\"");
        // The served follow-up is turned into a COM_TASK with a nextDate, and the history screen
        // is rebuilt from the same intent after a fresh login.
        AppTestSupport.login(AppTestSupport.GUIDE_MOBILE, AppTestSupport.GUIDE_PASSWORD);
        RecyclerView task = (RecyclerView) Robolectric.buildActivity(HistoryRecordActivity.class, intent).setup().get()
                .findViewById(R.id.recy_history_record);
        waitForRows(task, 1);
        // isShown holds only when the view and all its ancestors are visible and attached.
        assertTrue(row(task, 0).itemView.findViewById(R.id.ll_history_next_time).isShown());
        // The served nextDate is shown cut down to minutes.
        assertEquals("2024-05-09 10:00", rowText(task, 0, R.id.tv_history_next_time));
        assertEquals("新客跟进", rowText(task, 0, R.id.tv_history_next_type));
    }

    @Test
    public void pausedClientShowsOnTheAbandonTab() throws Exception {
        ClientInfoActivity screen = open("M1", 1);
        // The follow row must load first; the abandon request below carries its case CF1.
        waitForRows(list(screen, FollowRecordFragment.class, R.id.recy_buy_record), 1);
        // the bottom bar never shows the pause option (66); its handler runs as a tap would run it
        click(screen.findViewById(R.id.ll_option_3));
        ((EditText) inDialog(R.id.edit_reason)).setText("预算不足");
        click(inDialog(R.id.txt_sure));

        // The reason goes out as resean, with the case's cfNo.
        String sent = request("/member/abandonMember.do");
        assertTrue(sent, sent.contains("\"resean\":\"预算不足\"") && sent.contains("\"cfNo\":\"CF1\""));
        ViewPager pages = (ViewPager) screen.findViewById(R.id.vp_client_info_content);
        // After the abandon, the pager moves to page 3, the abandon tab.
        AppTestSupport.waitFor(() -> pages.getCurrentItem() == 3);
        RecyclerView abandons = list(screen, AbandonFragment.class, R.id.recy_buy_record);
        waitForRow(abandons, 0, R.id.tv_abandon_record_cause, "预算不足");
        click(row(abandons, 0).itemView.findViewById(R.id.tv_abandon_record_follow_count));
        // The abandon row's follow count opens the case's history too.
        assertEquals("CF1", started(screen).getStringExtra("i_followNo"));
    }

    @Test
    public void pushTabAsksForThisClientsPushesAndOffersANewOne() throws Exception {
        ClientInfoActivity screen = open("M1", 0);
        // Tab 4 is the pushes; selecting it sends the request at once.
        tab(screen, 4);
        String sent = request("/work/findMessagePushByPm.do");
        // The page number is sent as the string "1".
        assertTrue(sent, sent.contains("\"memberNo\":\"M1\"") && sent.contains("\"page\":\"1\""));
        click(screen.findViewById(R.id.ll_option_1));
        Intent opened = started(screen);
        assertEquals(AddPushMessageActivity.class.getName(), opened.getComponent().getClassName());
        // The whole client detail travels as a serializable extra, not just the member number.
        assertEquals("M1", ((ClientDetailInfo) opened.getSerializableExtra("mClientDetailInfo")).getMemberNo());
    }

    @Test
    public void maintenanceRecordIsSaved() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMaintenanceRecordActivity.class)
                .putExtra("i_cfNo", "CF1").putExtra("memberNo", "M1").putExtra("i_clientName", "张三");
        AddMaintenanceRecordActivity add = Robolectric.buildActivity(AddMaintenanceRecordActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.edit_result)).setText("沙发使用正常");
        click(add.findViewById(R.id.btn_save));

        String sent = request("/member/addClientKeep.do");
        // ckNo carries the i_cfNo extra, and buy is sent as N.
        assertTrue(sent, sent.contains("\"ckNo\":\"CF1\"") && sent.contains("\"keepContent\":\"沙发使用正常\"")
                && sent.contains("\"buy\":\"N\""));
        AppTestSupport.waitFor(add::isFinishing);
    }

    @Test
    public void dealIsRecordedInFenAndShowsInPurchases() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("i_cfNo", "CF1").putExtra("memberNo", "M1").putExtra("memberNoGm", "G001");
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        ((EditText) order.findViewById(R.id.edit_fodder)).setText("12.5");
        // The first save, before a time is picked in the txt_next_type dialog, is refused with a
        // toast.
        click(order.findViewById(R.id.btn_save));
        assertEquals("请选择送货时间", ShadowToast.getTextOfLatestToast());
        click(order.findViewById(R.id.txt_next_type));
        // Completing the dialog without moving the wheel accepts its default time.
        click(inDialog(R.id.txt_complete));
        // the sofa comes selected; without a product nothing is sent
        TextView sofa = (TextView) order.findViewById(R.id.tv_order_product_sofa);
        // The first click deselects the preselected sofa, leaving no product, so that save sends
        // nothing; the second click selects it again.
        click(sofa);
        click(order.findViewById(R.id.btn_save));
        assertFalse(sent("/member/addCFOrder.do"));
        click(sofa);
        click(order.findViewById(R.id.btn_save));
        String sent = request("/member/addCFOrder.do");
        // 12.5 is sent as 1250, the amount in fen: 12.5 × 100. remark2 carries the sofa label's
        // text.
        assertTrue(sent, sent.contains("\"orderAmount\":\"1250\"") && sent.contains("\"cfNo\":\"CF1\"")
                && sent.contains("\"remark2\":\"" + sofa.getText() + "\""));
        AppTestSupport.waitFor(order::isFinishing);
        // Result code 1020 is handed back to the caller.
        assertEquals(1020, Shadows.shadowOf(order).getResultCode());

        ClientInfoActivity screen = open("M1", 0);
        tab(screen, 2);
        RecyclerView records = list(screen, BuyRecordFragment.class, R.id.recy_buy_record);
        // The purchases tab now lists 2 rows: the served one and the new deal.
        waitForRows(records, 2);
    }

    @Test
    public void anAmountOfOnlyAPointIsAskedForAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("i_cfNo", "CF1").putExtra("memberNo", "M1").putExtra("memberNoGm", "G001");
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        ((EditText) order.findViewById(R.id.edit_fodder)).setText(".");
        // A time is picked so that only the amount can fail.
        click(order.findViewById(R.id.txt_next_type));
        click(inDialog(R.id.txt_complete));
        click(order.findViewById(R.id.btn_save));
        // A lone "." is refused as no amount, and nothing is posted.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertFalse(sent("/member/addCFOrder.do"));
    }

    @Test
    public void clientWhoDidNotComeIsRecordedWithTheReason() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopExperienceActivity.class)
                .putExtra("memberNo", "M1").putExtra("i_cfNo", "CF1").putExtra("i_clientName", "张三")
                .putExtra("isAdd", true).putExtra("has_task_count", true);
        ShopExperienceActivity shop = Robolectric.buildActivity(ShopExperienceActivity.class, intent).setup().get();
        // radio_right chooses that the client did not come, sent below as expResult N.
        click(shop.findViewById(R.id.radio_right));
        ((EditText) shop.findViewById(R.id.edit_reason)).setText("临时出差");
        // The title bar's right-hand text is the submit button.
        click(((CustomTitleBar) shop.findViewById(R.id.view_title)).getRightText());

        String sent = request("/clientExp/addClientExp.do");
        assertTrue(sent, sent.contains("\"failReason\":\"临时出差\"") && sent.contains("\"expResult\":\"N\"")
                && sent.contains("\"cfNo\":\"CF1\""));
        AppTestSupport.waitFor(shop::isFinishing);
    }

    @Test
    public void aVoiceNoteHeldPastASecondIsKeptAndACancelledOneIsNot() throws Exception {
        // Granted so the screen may open the microphone.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the microphone gives silence at its own pace, as a device's does
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the recording thread can still see it.
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopExperienceActivity.class)
                    .putExtra("memberNo", "M1").putExtra("i_cfNo", "CF1").putExtra("i_clientName", "张三")
                    .putExtra("isAdd", true);
            ShopExperienceActivity shop = Robolectric.buildActivity(ShopExperienceActivity.class, intent).setup().get();
            View microphone = shop.findViewById(R.id.microphone);
            RecyclerView notes = (RecyclerView) shop.findViewById(R.id.recycler_view_content);
            // Held 1.1 s, past one second, and released normally, so one note is kept.
            hold(microphone, MotionEvent.ACTION_UP);
            waitForRows(notes, 1);
            // the press is taken away, as when the finger slides off into the page's scrolling
            hold(microphone, MotionEvent.ACTION_CANCEL);
            // Real time for the recording thread to end before the count is checked.
            Thread.sleep(300);
            idle();
            // The cancelled press adds no note; the count stays at 1.
            assertEquals(1, notes.getAdapter().getItemCount());
        } finally {
            // Cleared in finally so later tests get the default microphone source.
            ShadowAudioRecord.clearSource();
        }
    }

    /** A camera that stops its preview when it takes a picture, as a device's does. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The preview is stopped before super runs the callbacks, so the screen must start it
            // again itself.
            stopPreview();
            super.takePicture(shutter, raw, jpeg);
        }
    }

    @Test
    @Config(shadows = DeviceCamera.class)
    public void theShopCameraSwitchesBetweenItsCamerasAndShootsAgainAfterAShotThatWasNotSaved() throws Exception {
        // Registers a back and a front camera, each under its facing as id.
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info); // the back camera is 0, the front one 1
        }
        UserSession.logout(); // signed out, the watermark has no shop name, so a shot isn't saved
        ActivityCamera shot = Robolectric.buildActivity(ActivityCamera.class).setup().get();
        // no camera is open before the preview's surface is made
        shot.findViewById(R.id.iv_change_camera).performClick();

        // The fake holder lets the test fire the surface callbacks by hand.
        ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf((SurfaceView) shot.findViewById(R.id.surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // Creating the surface is what opens a camera.
            callback.surfaceCreated(holder);
        }
        // turned to the front camera, left and come back to, the screen opens the back one; the
        // switch turns it to the front one again
        shot.findViewById(R.id.iv_change_camera).performClick();
        // The switch has turned the screen to the front camera.
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // Destroying and recreating the surface stands for leaving the screen and coming back.
            callback.surfaceDestroyed(holder);
            callback.surfaceCreated(holder);
        }
        shot.findViewById(R.id.iv_change_camera).performClick();
        // After coming back the screen reopened the back camera, so this switch must open the
        // front one again.
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
        // The camera is read from the screen's private field camera by reflection.
        java.lang.reflect.Field field = ActivityCamera.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(shot);
        // The shot is not saved while signed out; the screen must restart the preview and stay
        // open.
        shot.findViewById(R.id.btn_takephoto).performClick();
        AppTestSupport.waitFor(() -> Shadows.shadowOf(camera).isPreviewing());
        assertFalse(shot.isFinishing());
    }

    /** Holds the microphone down for 1.1 s, then ends the press with the given action. */
    private static void hold(View microphone, int end) throws Exception {
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; all of them
        // are 0 here except the action.
        microphone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The real sleep lets the recording thread run, and the looper is then advanced the same
        // 1.1 s so its posted timers fire.
        Thread.sleep(1100);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        microphone.dispatchTouchEvent(MotionEvent.obtain(0, 0, end, 0, 0, 0));
    }

    @Test
    public void completeDetailsOpensTheEditScreenOnlyWithTheClientsCodes() throws Exception {
        ClientInfoActivity screen = open("M1", 0);
        // Option 4 opens the edit screen for completing the details.
        click(screen.findViewById(R.id.ll_option_4));
        Intent opened = started(screen);
        assertEquals(TodayClientAddActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("M1", opened.getStringExtra("memberNo"));
        // isAdd must be false for editing; its default of true would fail the check if the extra
        // were missing.
        assertFalse(opened.getBooleanExtra("isAdd", true));

        // M2 lacks the client's codes, so the same option shows a toast instead of opening the
        // editor.
        ClientInfoActivity other = open("M2", 0);
        click(other.findViewById(R.id.ll_option_4));
        assertEquals("参数缺失", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clientDetailsAreEditedAndShowOnTheProfile() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodayClientAddActivity.class)
                .putExtra("isAdd", false).putExtra("memberNo", "M1");
        TodayClientAddActivity edit = Robolectric.buildActivity(TodayClientAddActivity.class, intent).setup().get();
        EditText name = (EditText) edit.findViewById(R.id.edit_name);
        // Waits for the served name to fill the field before changing it.
        AppTestSupport.waitFor(() -> "张三".equals(name.getText().toString()));
        name.setText("张三丰");
        click(((CustomTitleBar) edit.findViewById(R.id.view_title)).getRightText());

        String sent = request("/member/modifyMemberInfo.do");
        // The served code PB01 is sent back unchanged with the new name.
        assertTrue(sent, sent.contains("\"memberNo\":\"M1\"") && sent.contains("\"memberName\":\"张三丰\"")
                && sent.contains("\"code\":\"PB01\""));
        AppTestSupport.waitFor(edit::isFinishing);
        // A freshly opened record shows the edited name.
        assertEquals("张三丰", text(open("M1", 0), R.id.txt_client_info_name));
    }

    @Test
    public void anAddressOfAnotherProvinceTakesThatProvincesCounty() throws Exception {
        // The database is closed first, as CityAreaDBTest does around its tests, before the rows
        // are written.
        GreenDaoManager.getInstance().closeDB();
        // Two provinces, each with one city and one county, linked by parent id.
        CityDBHelper.addAllCity(Arrays.asList(new CityInfo("10", "330000", "浙江省", "1"),
                new CityInfo("11", "330100", "杭州市", "10"), new CityInfo("12", "330106", "西湖区", "11"),
                new CityInfo("20", "320000", "江苏省", "1"), new CityInfo("21", "320100", "南京市", "20"),
                new CityInfo("22", "320102", "玄武区", "21")));
        TodayClientAddActivity add = Robolectric.buildActivity(TodayClientAddActivity.class).setup().get();
        click(add.findViewById(R.id.txt_houses));
        ((CustomWheelView) inDialog(R.id.wv_address_province)).setCurrentItem(1);
        click(inDialog(R.id.btn_sure));
        // Choosing the second province must move the city and the county to that province's own,
        // giving its full three-level path.
        assertEquals("江苏省-南京市-玄武区", text(add, R.id.txt_houses));
    }

    @Test
    public void aJobWheelClosedWithoutChoosingSendsNoJob() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodayClientAddActivity.class)
                .putExtra("isAdd", false).putExtra("memberNo", "M1");
        TodayClientAddActivity edit = Robolectric.buildActivity(TodayClientAddActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> "张三".equals(text(edit, R.id.edit_name)));
        click(edit.findViewById(R.id.txt_job));
        AppTestSupport.waitFor(() -> com.lj.common.widget.dialog.BaseDialog.getDialog() != null
                && com.lj.common.widget.dialog.BaseDialog.getDialog().isShowing());
        // txt_think closes the job wheel without choosing.
        click(com.lj.common.widget.dialog.BaseDialog.getDialog().findViewById(R.id.txt_think));
        click(((CustomTitleBar) edit.findViewById(R.id.view_title)).getRightText());
        String sent = request("/member/modifyMemberInfo.do");
        // Saved after that, the edit must not carry job J1.
        assertTrue(sent, sent.contains("\"memberNo\":\"M1\"") && !sent.contains("\"job\":\"J1\""));
    }

    @Test
    public void clientWithAPendingExperienceTaskOffersNotComing() throws Exception {
        ClientInfoActivity screen = open("M1", 1);
        // Clicks again until the started intent has has_task_count true, since the flag depends on
        // an answer that may not have come by the first click.
        AppTestSupport.waitFor(() -> {
            click(screen.findViewById(R.id.ll_option_0));
            Intent opened = Shadows.shadowOf(screen).getNextStartedActivity();
            return opened != null && opened.getBooleanExtra("has_task_count", false);
        });
        String sent = request("/clientExp/findClientInviteMemberNo.do");
        // The invite lookup is sent with the client and merchant M001.
        assertTrue(sent, sent.contains("\"memberNo\":\"M1\"") && sent.contains("\"merchantNo\":\"M001\""));
    }

    @Test
    public void anAddedFollowUpShowsInTheRecordAndItsHistory() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFollowUpRecordActivity.class)
                .putExtra("i_cfNo", "CF1").putExtra("memberNo", "M1").putExtra("memberNoGm", "G001");
        AddFollowUpRecordActivity add = Robolectric.buildActivity(AddFollowUpRecordActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.edit_result)).setText("客户确认周六到店");
        click(add.findViewById(R.id.btn_save));
        // The follow-up must be saved before the record is opened.
        AppTestSupport.waitFor(add::isFinishing);

        ClientInfoActivity screen = open("M1", 1);
        RecyclerView records = list(screen, FollowRecordFragment.class, R.id.recy_buy_record);
        // String.valueOf turns a null row text into "null", so contains does not throw while the
        // list is still empty.
        AppTestSupport.waitFor(() -> String.valueOf(rowText(records, 0, R.id.tv_history_contact_content)).contains("客户确认周六到店"));
        Intent history = new Intent(RuntimeEnvironment.getApplication(), HistoryRecordActivity.class)
                .putExtra("i_followNo", "CF1").putExtra("memberNoGm", "G001");
        HistoryRecordActivity all = Robolectric.buildActivity(HistoryRecordActivity.class, history).setup().get();
        // The history now has 2 rows: the served one and the one just added.
        waitForRows((RecyclerView) all.findViewById(R.id.recy_history_record), 2);
    }

    @Test
    public void aClientInAfterSaleCareTakesItsCaseToTheMaintenanceRecord() throws Exception {
        // M2's case is CF2, and on this tab its option 1 opens the maintenance record instead of a
        // follow-up.
        ClientInfoActivity screen = open("M2", 1);
        waitForRows(list(screen, FollowRecordFragment.class, R.id.recy_buy_record), 1);
        click(screen.findViewById(R.id.ll_option_1));
        Intent opened = started(screen);
        assertEquals(AddMaintenanceRecordActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("CF2", opened.getStringExtra("i_cfNo"));
    }

    @Test
    public void aClientAddedInTheAppOpensWithTheSexChosenAndIsFollowedUpInItsCase() throws Exception {
        TodayClientAddActivity add = Robolectric.buildActivity(TodayClientAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.edit_name)).setText("王五");
        ((EditText) add.findViewById(R.id.edit_mobile)).setText("13900000009");
        click(add.findViewById(R.id.txt_sex));
        // Completing the sex dialog untouched keeps its default, sent below as MALE.
        click(com.lj.common.widget.dialog.BaseDialog.getDialog().findViewById(R.id.txt_complete));
        click(add.findViewById(R.id.txt_grouping));
        // The grouping dialog is waited for before it is completed.
        AppTestSupport.waitFor(() -> com.lj.common.widget.dialog.BaseDialog.getDialog() != null
                && com.lj.common.widget.dialog.BaseDialog.getDialog().isShowing());
        click(com.lj.common.widget.dialog.BaseDialog.getDialog().findViewById(R.id.txt_complete));
        click(((CustomTitleBar) add.findViewById(R.id.view_title)).getRightText());
        assertTrue(request("/member/addMemberForNonWxMember.do").contains("\"sex\":\"MALE\""));
        AppTestSupport.waitFor(add::isFinishing);

        // M4 is the client just added; tab 1 is its follow records.
        ClientInfoActivity screen = open("M4", 1);
        assertEquals("王五", text(screen, R.id.txt_client_info_name));
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ClientInfoFragment) {
                // The chosen sex shows on the profile as 男.
                assertEquals("男", ((TextView) fragment.getView().findViewById(R.id.txt_sex)).getText().toString());
            }
        }
        // the follow-up case opened with the client is what a record is added to
        waitForRows(list(screen, FollowRecordFragment.class, R.id.recy_buy_record), 1);
        click(screen.findViewById(R.id.ll_option_1));
        AddFollowUpRecordActivity follow = next(screen, AddFollowUpRecordActivity.class);
        // The follow-up opens on the new client's own case CF3.
        assertEquals("CF3", follow.getIntent().getStringExtra("i_cfNo"));
        assertFalse(follow.isFinishing());
    }
}
