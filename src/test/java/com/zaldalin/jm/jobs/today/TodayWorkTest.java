/*
 * Runs the main screen and the screens reached from its first tab in Robolectric against the local
 * API server, signing in as the guide (G001) or, with another number, as the shop manager. The app
 * is observed through the HTTP requests the server records, matched by sent and request, which the
 * other test classes of this package also use. It is also observed through views, toasts and
 * started Intents. Robolectric only queues started Intents, so every flow builds the next activity
 * from getNextStartedActivity. Lifecycle calls such as pause().stop().restart() act out leaving
 * for another app and coming back. The servers start before and stop after each test, and each
 * test signs in itself.
 */
package com.zaldalin.jm.jobs.today;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.dialog.BaseDialog;
import com.lj.im.ui.utils.JsonUtils;
import com.zaldalin.jm.AppTestSupport;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.ManagerItemWrokInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.MainActivity;
import com.zaldalin.jm.ui.base.AtionCenterWebViewActivity;
import com.zaldalin.jm.ui.base.WebViewActivity;
import com.zaldalin.jm.ui.claim.ClientClaimNewActivity;
import com.zaldalin.jm.ui.client.clientinfo.shop.ShopExperienceActivity;
import com.zaldalin.jm.ui.today.active.ActionCenterActivity;
import com.zaldalin.jm.ui.today.manage.SettingTaskActivity;
import com.zaldalin.jm.ui.today.manage.TodayManageWorkDetailActivity;
import com.zaldalin.jm.ui.today.material.TodayTaskFodderCenterActivity;
import com.zaldalin.jm.ui.today.material.TodayTaskFodderOneActivity;
import com.zaldalin.jm.ui.today.regards.TodayRegardsActivity;
import com.zaldalin.jm.ui.today.regards.TodaySendMsgActivity;
import com.zaldalin.jm.ui.today.remind.ClientRemindNewActivity;
import com.zaldalin.jm.ui.today.task.chat.ChatAndPushActivity;
import com.zaldalin.jm.ui.today.task.invite.ClientInviteActivity;
import com.zaldalin.jm.ui.today.task.invite.CouponTypeListActivity;
import com.zaldalin.jm.ui.today.task.link.TodayClientLinkActivity;
import com.zaldalin.jm.ui.today.task.newclient.TodayClientAddDetailActivity;
import com.zaldalin.jm.ui.today.vr.VRProActivity;
import com.zaldalin.jm.ui.user.message.MsgActivity;
import com.zaldalin.jm.ui.user.other.MyCardNewActivity;
import com.zaldalin.jm.util.PrefsUtil;
import com.zaldalin.stub.api.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.zaldalin.jm.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 今日工作, the first tab of the main screen, for a guide and for a shop manager against the
 * stand-in API server: its numbers, its lists and the screens its buttons and rows open.
 */
@RunWith(RobolectricTestRunner.class)
public class TodayWorkTest {

    @Before
    public void startServers() throws Exception {
        AppTestSupport.startServers();
    }

    @After
    public void stopServers() {
        // lets ButterKnife take clicks again
        ShadowLooper.idleMainLooper();
        AppTestSupport.stopServers();
    }

    /** Logs in as the login screen does, and makes the session read the new user. */
    private static void signIn(String mobile) throws Exception {
        // Every account in these tests signs in with the guide's password; refreshUser makes
        // UserSession read the new user.
        AppTestSupport.login(mobile, AppTestSupport.GUIDE_PASSWORD);
        UserSession.refreshUser();
    }

    /** Logs in as the login screen does and opens the main screen on its first tab. */
    static MainActivity openHome(String mobile) throws Exception {
        // Sets the login flag as the login screen does, opens the main screen, and returns once
        // either home request has been sent: todayGm.do for a guide, todayShop.do for a manager.
        signIn(mobile);
        PrefsUtil.setLoginByActivity(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> sent("/work/todayGm.do") || sent("/work/todayShop.do"));
        return main;
    }

    /**
     * The recorded requests contain the request line, so matching " /api" + path + " " with the
     * spaces pins the exact path; /coupon/findCouponRecord.do would not match a line holding
     * /coupon/findCouponRecord.do?x.
     */
    static boolean sent(String path) {
        for (String request : ApiServer.getRequests()) {
            if (request.contains(" /api" + path + " ")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same match as sent but returns the first matching request in getRequests' order, so
     * for a path sent more than once it is that first one; it returns null when none matches, and
     * the callers' contains then throws.
     */
    static String request(String path) {
        for (String request : ApiServer.getRequests()) {
            if (request.contains(" /api" + path + " ")) {
                return request;
            }
        }
        return null;
    }


    /**
     * Waits until the adapter has more items than position, then builds that row through getView
     * with no convertView; the view it returns is not attached to the list.
     */
    private static View row(MainActivity main, int listId, int position) throws Exception {
        AdapterView<?> list = (AdapterView<?>) main.findViewById(listId);
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() > position);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Returns null when the click started nothing, so assertEquals reports a mismatch instead of
     * throwing on a missing Intent.
     */
    private static String clickAndGetStarted(MainActivity main, View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aGuideSeesTheOwnTasksOfToday() throws Exception {
        MainActivity main = openHome(AppTestSupport.GUIDE_MOBILE);
        View task = row(main, R.id.list_main_work, 0);
        assertEquals("客户沟通", text(task, R.id.txt_work_event));
        AppTestSupport.waitFor(() -> "继续加油".equals(text(main.getWindow().getDecorView(), R.id.txt_praise)));
        // The guide's layout rl_work_main is shown, and the completion text includes the server's
        // 50.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_work_main).getVisibility());
        assertTrue(text(main.getWindow().getDecorView(), R.id.txt_com).contains("50"));
        // The guide's home request carries the member and merchant numbers, and the shop request
        // is never made for a guide.
        String sent = request("/work/todayGm.do");
        assertTrue(sent, sent.contains("\"memberNoGm\":\"G001\"") && sent.contains("\"merchantNo\":\"M001\""));
        assertFalse(sent("/work/todayShop.do"));
    }

    @Test
    public void aShopManagerSeesTheShopAndTheWorkOfEachGuide() throws Exception {
        // This number signs in as the shop manager, whose home also requests todayManageShopNew.do
        // for the guides' rows.
        MainActivity main = openHome("13800000002");
        AppTestSupport.waitFor(() -> sent("/work/todayManageShopNew.do"));
        View task = row(main, R.id.list_main_work, 0);
        assertEquals("门店跟进", text(task, R.id.txt_work_event));
        RecyclerView guides = (RecyclerView) main.findViewById(R.id.recycler_manage_work);
        // The server returns two guides; the RecyclerView is not laid out in the test, so the
        // adapter's count is checked instead of child views.
        AppTestSupport.waitFor(() -> guides.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_work_manager).getVisibility());
        assertTrue(request("/work/todayShop.do").contains("\"shopNo\":\"S001\""));
        assertFalse(sent("/work/todayGm.do"));

        // a guide's row opens the detail of that guide's work
        RecyclerView.ViewHolder holder = guides.getAdapter().createViewHolder(guides, guides.getAdapter().getItemViewType(0));
        guides.getAdapter().bindViewHolder(holder, 0);
        holder.itemView.performClick();
        ShadowLooper.idleMainLooper();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TodayManageWorkDetailActivity.class.getName(), detail.getComponent().getClassName());

        // there the guide's extra tasks show, and their counts are edited and saved; a row that
        // showed the second task and is reused for the first edits the first alone
        TodayManageWorkDetailActivity screen = Robolectric.buildActivity(TodayManageWorkDetailActivity.class, detail).setup().get();
        // The guide's extra tasks come from a request made by the detail screen, so the count of
        // two is awaited.
        AdapterView<?> others = (AdapterView<?>) screen.findViewById(R.id.list_com_other);
        AppTestSupport.waitFor(() -> others.getAdapter().getCount() == 2);
        assertEquals("发朋友圈", text(others.getAdapter().getView(0, null, others), R.id.txt_option_name));
        // The first click turns the extra tasks into editable counts, and the second one below
        // saves them.
        AppTestSupport.click(screen.findViewById(R.id.txt_com_other_edit));
        // Row 0 is built with the view made for row 1 as its convertView, so it must show row 0's
        // count of 1 and not values left over from row 1.
        View reused = others.getAdapter().getView(0, others.getAdapter().getView(1, null, others), others);
        assertEquals("1", text(reused, R.id.edit_option_count_com));
        ((EditText) reused.findViewById(R.id.edit_option_count_com)).setText("2");
        AppTestSupport.click(screen.findViewById(R.id.txt_com_other_edit));
        AppTestSupport.waitFor(() -> sent("/work/doOtherFinishWork.do"));
        String saved = request("/work/doOtherFinishWork.do");
        // Both tasks go in one list: OT1 with the edited 2 and OT2 with its unchanged 3.
        assertTrue(saved, saved.contains("\"code\":\"OT1\",\"numFinish\":2") && saved.contains("\"code\":\"OT2\",\"numFinish\":3"));

        // the detail opened again shows the saved number
        AppTestSupport.settle();
        // The same Intent opens the detail again, which reloads from the server and must show the
        // saved 2.
        TodayManageWorkDetailActivity again = Robolectric.buildActivity(TodayManageWorkDetailActivity.class, detail).setup().get();
        AdapterView<?> kept = (AdapterView<?>) again.findViewById(R.id.list_com_other);
        AppTestSupport.waitFor(() -> kept.getAdapter().getCount() == 2);
        assertEquals("2", text(kept.getAdapter().getView(0, null, kept), R.id.edit_option_count_com));
    }

    @Test
    public void extraTasksThatAGuideHasNoneOfAreSavedAsNone() throws Exception {
        // Renames the otherWorkTaskList key in the served data, so the detail receives no extra
        // tasks under the name it reads.
        AppTestSupport.serveApiData("\"otherWorkTaskList\"", "\"otherTasks\"");
        signIn("13800000002");
        // The detail's Intent carries only the numbers and the name, parsed from JSON into the
        // bean the screen expects.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), TodayManageWorkDetailActivity.class)
                .putExtra("managerItemWrokInfo", JsonUtils.fromJson("{\"shopNo\":\"S001\",\"merchantNo\":\"M001\","
                        + "\"memberNoGm\":\"G001\",\"memberNameGm\":\"王导购\"}", ManagerItemWrokInfo.class));
        TodayManageWorkDetailActivity screen = Robolectric.buildActivity(TodayManageWorkDetailActivity.class, detail).setup().get();
        AppTestSupport.waitFor(() -> "王导购".equals(text(screen, R.id.txt_name)));
        // Edit and then save with nothing listed: a request is still sent, with an empty
        // doOtherFinishWorkList.
        AppTestSupport.click(screen.findViewById(R.id.txt_com_other_edit));
        AppTestSupport.click(screen.findViewById(R.id.txt_com_other_edit));
        AppTestSupport.waitFor(() -> sent("/work/doOtherFinishWork.do"));
        assertTrue(request("/work/doOtherFinishWork.do").contains("\"doOtherFinishWorkList\":[]"));
    }

    @Test
    public void theBadgeCountsTheUnclaimedClients() throws Exception {
        MainActivity main = openHome(AppTestSupport.GUIDE_MOBILE);
        TextView badge = (TextView) main.findViewById(R.id.txt_member_claim_count);
        // The badge shows the server's two unclaimed clients once their count has loaded.
        AppTestSupport.waitFor(() -> "2".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void theShopEntranceFollowsTheMerchantsEshopStatus() throws Exception {
        MainActivity main = openHome(AppTestSupport.GUIDE_MOBILE);
        // The session flag turns true once the agreement request for merchant M001 is answered,
        // and the shop button follows it.
        AppTestSupport.waitFor(UserSession::isEshopEntrance);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_shop_online).getVisibility());
        assertTrue(request("/personal/findAgreementMerchant.do").contains("\"merchantNo\":\"M001\""));
    }

    @Test
    public void aRefusedLoadShowsTheServersReason() throws Exception {
        signIn(AppTestSupport.GUIDE_MOBILE);
        PrefsUtil.setLoginByActivity(true);
        // a new server knows no token of the old one
        AppTestSupport.startServers();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> sent("/work/todayGm.do"));
        // The toast shows the server's reason for refusing, and the task list stays empty.
        AppTestSupport.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((AdapterView<?>) main.findViewById(R.id.list_main_work)).getAdapter().getCount());
    }

    @Test
    public void aMerchantWithoutEshopHidesTheShopEntrance() throws Exception {
        // Serves the merchant's eshopStatus as stop instead of use.
        AppTestSupport.serveApiData("\"eshopStatus\": \"use\"", "\"eshopStatus\": \"stop\"");
        // the last session showed it
        UserSession.setEshopEntrance(true);
        MainActivity main = openHome(AppTestSupport.GUIDE_MOBILE);
        // The button hides, and the flag set at the start is replaced with false.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.btn_shop_online).getVisibility() == View.GONE);
        assertFalse(UserSession.isEshopEntrance());
    }

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        MainActivity main = openHome(AppTestSupport.GUIDE_MOBILE);
        // buttons[i] must open screens[i], so both arrays keep the same order and length.
        int[] buttons = {R.id.txt_claim_client, R.id.btn_attract_customer, R.id.btn_any, R.id.txt_task,
                R.id.txt_qr, R.id.btn_fodder_center, R.id.btn_special_active, R.id.btn_push_msg, R.id.btn_vr};
        Class<?>[] screens = {ClientClaimNewActivity.class, CouponTypeListActivity.class, TodayRegardsActivity.class,
                SettingTaskActivity.class, MyCardNewActivity.class, TodayTaskFodderCenterActivity.class,
                ActionCenterActivity.class, ChatAndPushActivity.class, VRProActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each click's Intent is taken off the queue, so the next button sees only its own.
            assertEquals(screens[i].getName(), clickAndGetStarted(main, main.findViewById(buttons[i])));
        }
    }

    @Test
    public void eachListRowOpensItsWork() throws Exception {
        MainActivity main = openHome(AppTestSupport.GUIDE_MOBILE);
        // The first task row opens 今日沟通.
        assertEquals(TodayClientLinkActivity.class.getName(), clickAndGetStarted(main, row(main, R.id.list_main_work, 0)));
        // a to-do of a type other than "1" is a message
        assertEquals(MsgActivity.class.getName(), clickAndGetStarted(main, row(main, R.id.grid_wait_work, 0)));

        // The reminder row passes its code UC01 and its count 2 as extras.
        row(main, R.id.grid_remind, 0).performClick();
        Intent remind = shadowOf(main).getNextStartedActivity();
        assertEquals(ClientRemindNewActivity.class.getName(), remind.getComponent().getClassName());
        assertEquals("UC01", remind.getStringExtra("codeUnContact"));
        assertEquals(2, remind.getIntExtra("num", 0));
    }

    /** Logs in as the guide and opens 今日沟通. */
    private static TodayClientLinkActivity openTodaysContacts() throws Exception {
        signIn(AppTestSupport.GUIDE_MOBILE);
        return Robolectric.buildActivity(TodayClientLinkActivity.class).setup().get();
    }

    /** 今日沟通's task groups with their clients. */
    private static ExpandableListView clients(TodayClientLinkActivity screen) {
        // Returns the screen's list of task groups, each expanding to its clients.
        return (ExpandableListView) screen.findViewById(R.id.list_client_link);
    }

    /** Opens a task group of 今日沟通's six as a tap does, and answers its first client's row once it came. */
    private static View firstRow(TodayClientLinkActivity screen, int group) throws Exception {
        ExpandableListView list = clients(screen);
        // Waits for all six groups before tapping, so that the tapped position is a group.
        AppTestSupport.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 6);
        // The flat position equals the group index only while no earlier group is expanded; the
        // test that opens two groups opens 3 before 2 for that reason.
        list.performItemClick(null, group, 0);
        // The clients load on expanding, so the wait is for exactly one child of that group.
        AppTestSupport.waitFor(() -> list.getExpandableListAdapter().getChildrenCount(group) == 1);
        // Builds the child view with no convertView; it is detached from the list.
        return list.getExpandableListAdapter().getChildView(group, 0, true, null, list);
    }

    @Test
    public void todaysContactsListTheClientsOfEachTaskAndTheirButtonsOpenTheWork() throws Exception {
        TodayClientLinkActivity screen = openTodaysContacts();
        // a group's rows come when it is opened: the invitation's client, whose button records the visit
        View client = firstRow(screen, 3);
        // The tab counts six tasks in progress, requested with flag NOW.
        assertEquals("进行中(6)", text(screen, R.id.radio_left));
        assertTrue(request("/work/findComTaskChooseIndex.do").contains("\"flag\":\"NOW\""));
        assertEquals("张三", text(client, R.id.txt_name));
        assertEquals("想要布艺沙发", text(client, R.id.txt_content));
        String sent = request("/work/findComTaskIndexPage.do");
        // Group 3 is the invitation task: its clients are requested by both the code list and the
        // task type INVITE.
        assertTrue(sent, sent.contains("\"codeList\":\"INVITE\"") && sent.contains("\"comTaskType\":\"INVITE\""));
        // The row's button opens the invitation screen for the client M1.
        client.findViewById(R.id.txt_option).performClick();
        Intent invite = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClientInviteActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("M1", invite.getStringExtra("memberNo"));

        // the row reused for the reminder's client, who has no note, shows none
        firstRow(screen, 2);
        ExpandableListView list = clients(screen);
        // Builds group 2's first child with the invitation row as convertView, so a note left over
        // from 张三 would fail the empty-content check.
        View reused = list.getExpandableListAdapter().getChildView(2, 0, true, client, list);
        assertEquals("李四", text(reused, R.id.txt_name));
        assertEquals("", text(reused, R.id.txt_content));
    }

    /**
     * Sends the material of the stand-in from the button of a task group's client, as 去提醒 and
     * 选素材 do: the material centre, its category, the material's page, the share to the client
     * in the chat and the way back to 今日沟通, which shows the task done; answers the report.
     */
    private static String sendMaterial(int group) throws Exception {
        TodayClientLinkActivity link = openTodaysContacts();
        // The group's row button opens the material centre; each next screen below is built from
        // the Intent the previous one queued.
        firstRow(link, group).findViewById(R.id.txt_option).performClick();
        TodayTaskFodderCenterActivity center = Robolectric.buildActivity(TodayTaskFodderCenterActivity.class,
                shadowOf(link).getNextStartedActivity()).setup().get();
        RecyclerView categories = (RecyclerView) center.findViewById(R.id.recycler_fodder_center);
        AppTestSupport.waitFor(() -> categories.getAdapter().getItemCount() > 0);
        // The categories' RecyclerView is not laid out, so the first category's holder is created
        // and bound by hand before its click.
        RecyclerView.ViewHolder category = categories.getAdapter().createViewHolder(categories, categories.getAdapter().getItemViewType(0));
        categories.getAdapter().bindViewHolder(category, 0);
        AppTestSupport.click(category.itemView);
        Activity one = Robolectric.buildActivity(TodayTaskFodderOneActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        // The one material row opens the material's web page.
        AppTestSupport.click(AppTestSupport.listOf(one, R.id.recycler_fodder_one, 1).getChildAt(0));
        ActivityController<WebViewActivity> web =
                Robolectric.buildActivity(WebViewActivity.class, shadowOf(one).getNextStartedActivity()).setup();
        // Shares, then confirms the share in the dialog.
        AppTestSupport.click(web.get().findViewById(R.id.share_tv));
        AppTestSupport.click(BaseDialog.getDialog().findViewById(R.id.tv_sure));
        // Pausing, stopping and restarting act out a return from the chat app, after which the
        // page starts 今日沟通.
        web.pause().stop().restart();
        // Waits until the queued Intent is 今日沟通 in particular, not any other started screen.
        AppTestSupport.waitFor(() -> shadowOf(web.get()).peekNextStartedActivity() != null
                && shadowOf(web.get()).peekNextStartedActivity().getComponent().getClassName().equals(TodayClientLinkActivity.class.getName()));
        AppTestSupport.settle();
        TodayClientLinkActivity again = Robolectric.buildActivity(TodayClientLinkActivity.class).setup().get();
        // A fresh 今日沟通 must show the row's button disabled, the task being done.
        assertFalse(firstRow(again, group).findViewById(R.id.txt_option).isEnabled());
        // Back from 今日沟通 shows the page again, which acts on the share no more
        shadowOf(web.get()).clearNextStartedActivities();
        web.pause().stop().restart();
        AppTestSupport.settle();
        assertNull(shadowOf(web.get()).getNextStartedActivity());
        // However many returns there are, the report must have been sent exactly once.
        assertEquals(1, AppTestSupport.requestsTo("/work/addGuidInfoRecord.do"));
        return request("/work/addGuidInfoRecord.do");
    }

    @Test
    public void aReminderSentFromTodaysContactsIsReportedAndShowsAsDone() throws Exception {
        String sent = sendMaterial(2);
        // Group 2 is the reminder: the report carries client M2, CF2 and the category name, and
        // sending it also requests findGuidsSec.do.
        assertTrue(sent, sent.contains("\"memberNo\":\"M2\"") && sent.contains("\"cfNo\":\"CF2\"") && sent.contains("\"materialTypeName\":\"布艺沙发\""));
        assertTrue(sent("/followAnalysisAction/findGuidsSec.do"));
    }

    @Test
    public void aGuideMaterialSentFromTodaysContactsIsReportedAndShowsAsDone() throws Exception {
        String sent = sendMaterial(5);
        // Group 5 is the guide material: the report carries client M1 and the material's code MA1.
        assertTrue(sent, sent.contains("\"memberNo\":\"M1\"") && sent.contains("\"materialCode\":\"MA1\""));
    }

    /**
     * Once the groups to offer came, taps the client row's button, which offers them, and picks
     * 待跟进: 已成交 is not offered, so 意向客户 and 待跟进 are.
     */
    private static void putInGroup(View client) throws Exception {
        // Waits for the group options request and lets its answer arrive, so the dialog has groups
        // to offer when the button is tapped.
        AppTestSupport.waitFor(() -> sent("/member/inqueryMemberGroupInfo.do"));
        AppTestSupport.settle();
        AppTestSupport.click(client.findViewById(R.id.txt_option));
        RecyclerView groups = (RecyclerView) BaseDialog.getDialog().findViewById(R.id.recy_dialog_group);
        // The dialog's RecyclerView is measured and laid out by hand so it creates child views;
        // 480 by 2000 leaves room for every row.
        groups.measure(0, 0);
        groups.layout(0, 0, 480, 2000);
        assertEquals(2, groups.getChildCount());
        assertEquals("待跟进", text(groups.getChildAt(1), R.id.tv_dialog_group));
        AppTestSupport.click(groups.getChildAt(1));
    }

    @Test
    public void anUngroupedClientIsPutInTheGroupPicked() throws Exception {
        TodayClientLinkActivity screen = openTodaysContacts();
        // the groups to offer load when the first row of the group task is bound
        putInGroup(firstRow(screen, 0));
        // Picking the second offered group sends its code PT03 with the client M1 and the guide
        // G001.
        AppTestSupport.waitFor(() -> sent("/member/changePmTypeApp.do"));
        String sent = request("/member/changePmTypeApp.do");
        assertTrue(sent, sent.contains("\"memberNo\":\"M1\"") && sent.contains("\"pmTypeCode\":\"PT03\"") && sent.contains("\"memberNoGm\":\"G001\""));
        ExpandableListView list = clients(screen);
        // The row is rebuilt from the adapter on each poll, until its button turns disabled after
        // the change succeeds.
        AppTestSupport.waitFor(() -> !list.getExpandableListAdapter().getChildView(0, 0, true, null, list).findViewById(R.id.txt_option).isEnabled());
        // the server finished the client's task: a fresh 今日沟通 shows it done
        AppTestSupport.settle();
        TodayClientLinkActivity again = Robolectric.buildActivity(TodayClientLinkActivity.class).setup().get();
        assertFalse(firstRow(again, 0).findViewById(R.id.txt_option).isEnabled());
    }

    @Test
    public void theNewClientsOfTodayShowTheirTotals() throws Exception {
        signIn(AppTestSupport.GUIDE_MOBILE);
        Activity screen = Robolectric.buildActivity(
                TodayClientAddDetailActivity.class).setup().get();
        // The totals text combines the server's numbers: 3 needed, 0 added and 3 still missing.
        AppTestSupport.waitFor(() -> text(screen, R.id.txt_dec).equals("今日需新增3人，已新增0人，相差3人"));
    }

    @Test
    public void aNewClientIsGroupedFromTheNewClients() throws Exception {
        signIn(AppTestSupport.GUIDE_MOBILE);
        Activity screen = Robolectric.buildActivity(TodayClientAddDetailActivity.class).setup().get();
        // Returns the only client row once it has loaded.
        View client = AppTestSupport.listOf(screen, R.id.reycler_client, 1).getChildAt(0);
        // 张三's grouping task is open: the row offers 去分组, with the groups that load as it is bound
        assertEquals("去分组", text(client, R.id.txt_option));
        putInGroup(client);
        // Grouping from this screen uses the ungrouped path changePmTypeAppUngroup.do, not
        // changePmTypeApp.do.
        AppTestSupport.waitFor(() -> sent("/member/changePmTypeAppUngroup.do"));
        String sent = request("/member/changePmTypeAppUngroup.do");
        assertTrue(sent, sent.contains("\"memberNo\":\"M1\"") && sent.contains("\"pmTypeCode\":\"PT03\""));
        AppTestSupport.settle();
        // After grouping, the row's action changes from 去分组 to 聊天.
        assertEquals("聊天", text(AppTestSupport.listOf(screen, R.id.reycler_client, 1).getChildAt(0), R.id.txt_option));
        // the grouping task is done: a fresh 今日沟通 shows it so
        TodayClientLinkActivity link = Robolectric.buildActivity(TodayClientLinkActivity.class).setup().get();
        assertFalse(firstRow(link, 0).findViewById(R.id.txt_option).isEnabled());
    }

    /** 活动中心's one activity, once its row came. */
    private static View theActivity(ActionCenterActivity center) throws Exception {
        // Returns the first row once the list holds the one activity.
        return AppTestSupport.listOf(center, R.id.recy_action_center, 1).getChildAt(0);
    }

    @Test
    public void aSharedActivityCountsTheShare() throws Exception {
        signIn(AppTestSupport.GUIDE_MOBILE);
        ActionCenterActivity center = Robolectric.buildActivity(ActionCenterActivity.class).setup().get();
        // The count is 3 before sharing and must read 4 on a fresh screen; the count comes from
        // the server, so the report has to reach it.
        assertEquals("分享 3", text(theActivity(center), R.id.tv_action_center_share));
        AppTestSupport.click(theActivity(center));
        ActivityController<AtionCenterWebViewActivity> page =
                Robolectric.buildActivity(AtionCenterWebViewActivity.class, shadowOf(center).getNextStartedActivity()).setup();
        AppTestSupport.click(page.get().findViewById(R.id.share_tv));
        // back from WeChat, the share is reported
        page.pause().stop().restart();
        // The report is sent for activity AC1 after the return.
        AppTestSupport.waitFor(() -> sent("/work/addActivityForShare.do"));
        AppTestSupport.settle();
        assertTrue(request("/work/addActivityForShare.do").contains("\"code\":\"AC1\""));
        ActionCenterActivity again = Robolectric.buildActivity(ActionCenterActivity.class).setup().get();
        assertEquals("分享 4", text(theActivity(again), R.id.tv_action_center_share));
    }

    /** Signs the guide in with WeChat installed and sends the greeting 早安 with this text. */
    private static ActivityController<TodaySendMsgActivity> sendGreeting(String content) throws Exception {
        signIn(AppTestSupport.GUIDE_MOBILE);
        // Registers that package with the shadow package manager, so the send screen finds it
        // installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        ActivityController<TodaySendMsgActivity> send =
                Robolectric.buildActivity(TodaySendMsgActivity.class).setup();
        ((TextView) send.get().findViewById(R.id.txt_msg_title)).setText("早安");
        ((TextView) send.get().findViewById(R.id.txt_msg_content)).setText(content);
        // Sending leaves the screen open; callers act out the return with pause().resume().
        AppTestSupport.click(send.get().findViewById(R.id.btn_sent));
        return send;
    }

    @Test
    public void theGreetingOfTheDayShowsOnceSent() throws Exception {
        ActivityController<TodaySendMsgActivity> send = sendGreeting("早上好，今天也请多关照");
        // back from WeChat, the greeting is kept
        send.pause().resume();
        AppTestSupport.waitFor(() -> send.get().isFinishing());
        TodayRegardsActivity screen = Robolectric.buildActivity(TodayRegardsActivity.class).setup().resume().get();
        // The saved greeting's content and title show on the greetings screen once they have
        // loaded.
        AppTestSupport.waitFor(() -> "早上好，今天也请多关照".equals(text(screen, R.id.txt_fodder_send_content)));
        assertEquals("早安", text(screen, R.id.tv_fodder_type_title));
        // a second greeting of the day is not opened
        AppTestSupport.click(((CustomTitleBar) screen.findViewById(R.id.view_title)).getRightText());
        assertEquals("今天已经发送过问候了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGreetingGoesOnceThoughTheScreenComesBackWhileItIsOnItsWay() throws Exception {
        ActivityController<TodaySendMsgActivity> send = sendGreeting("早上好");
        // Between holdCalls and releaseCalls the screen comes back twice while the save is still
        // pending, yet exactly one addGreetClient.do may be recorded.
        AppTestSupport.holdCalls();
        send.pause().resume();
        send.pause().resume();
        AppTestSupport.releaseCalls();
        AppTestSupport.waitFor(() -> send.get().isFinishing());
        AppTestSupport.settle();
        assertEquals(1, AppTestSupport.requestsTo("/work/addGreetClient.do"));
    }

    @Test
    public void aTaskDoneFromTodaysContactsShowsAsDone() throws Exception {
        TodayClientLinkActivity screen = openTodaysContacts();
        // the reception's feedback: the client did not come
        firstRow(screen, 4).findViewById(R.id.txt_option).performClick();
        Activity shop = Robolectric.buildActivity(ShopExperienceActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // Picks radio_right with a reason and saves through the title bar's right text, then waits
        // for the screen to finish.
        AppTestSupport.click(shop.findViewById(R.id.radio_right));
        ((TextView) shop.findViewById(R.id.edit_reason)).setText("临时出差");
        AppTestSupport.click(((CustomTitleBar) shop.findViewById(R.id.view_title)).getRightText());
        AppTestSupport.waitFor(shop::isFinishing);

        TodayClientLinkActivity again = Robolectric.buildActivity(TodayClientLinkActivity.class).setup().get();
        // A fresh 今日沟通 must show that task's button disabled.
        assertFalse(firstRow(again, 4).findViewById(R.id.txt_option).isEnabled());
    }
}
