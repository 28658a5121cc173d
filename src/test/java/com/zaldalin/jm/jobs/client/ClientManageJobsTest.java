/*
 * Drives the clients tab of the main screen under Robolectric: each test starts the servers, then
 * openClients logs in, opens MainActivity on that tab, finds the clients fragment's view and waits
 * for its five group tabs. Tests then select tabs and tap, swipe or long-press rows, and check the
 * request lines ApiServer recorded, the intent started, toasts, and tab titles whose counts in
 * parentheses follow each change. The controller, main and page fields are set only by openClients
 * and are read by tabs, list and tapUrgency, so openClients must run first in every test. Answers
 * arrive asynchronously, so most checks poll with waitFor.
 */
package com.zaldalin.jm.jobs.client;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lj.im.ui.view.ChatContentActivity;
import com.zaldalin.jm.AppTestSupport;
import com.zaldalin.jm.R;
import com.zaldalin.jm.ui.MainActivity;
import com.zaldalin.jm.ui.client.ClientManageNewFragment;
import com.zaldalin.jm.ui.client.clientinfo.ClientInfoActivity;
import com.zaldalin.jm.ui.client.search.SearchClientActivity;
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
import org.robolectric.shadows.ShadowToast;

import static com.zaldalin.jm.AppTestSupport.click;
import static com.zaldalin.jm.jobs.client.ClientJobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The "clients" tab of the main screen (jobs C1 to C6): clients by group, a shop manager's
 * guides, urgency, moving a client to another group, chat from a row, and the search.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientManageJobsTest {

    /**
     * Kept so aTurnedScreenShowsTheClientsPageOnce can recreate the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Root view of the clients fragment; it stays null when no such fragment is found, and then
     * tabs and list cannot work.
     */
    private View page;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServers();
    }

    @After
    public void tearDown() {
        // Queued main-looper work runs while the servers are still up.
        idle();
        AppTestSupport.stopServers();
    }

    /** Opens the main screen on the clients tab, logged in, and waits for the first group's (urgent) rows. */
    private void openClients(String mobile, String firstRowName) throws Exception {
        // Login happens here rather than in setUp because the shop manager test logs in with a
        // different number.
        AppTestSupport.login(mobile, AppTestSupport.GUIDE_PASSWORD);
        // as the login screen leaves it, so that the main screen does not log in again
        PrefsUtil.setLoginByActivity(true);
        // The indexTab extra of 2 is what opens the main screen on its clients page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("indexTab", 2);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        // Every fragment is scanned; if more than one is a ClientManageNewFragment, the last one's
        // view is kept.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ClientManageNewFragment) {
                page = fragment.getView();
            }
        }
        // Five tabs means the group summary has loaded; their titles are checked in
        // guideBrowsesClientsByGroupAndOpensOne.
        AppTestSupport.waitFor(() -> tabs().getTabCount() == 5);
        // A null name skips waiting for the first row, as the shop manager test does.
        if (firstRowName != null) {
            waitForRow(list(), 0, R.id.tv_client_manager_name, firstRowName);
        }
        // the screen reloads its groups more than once as it opens (creation, resume): a tab
        // picked while one of those loads is out would be overwritten by its answer
        AppTestSupport.settle();
    }

    private TabLayout tabs() {
        return (TabLayout) page.findViewById(R.id.tabLayout);
    }

    private RecyclerView list() {
        return (RecyclerView) page.findViewById(R.id.recycler_client_claim);
    }

    /** Swipes a row open as the list's touch handling does, and taps its urgency action. */
    private void tapUrgency(int position) {
        View item = row(list(), position).itemView;
        // The down event is at x 10 and 5 pixels below the row's top, for example y 5 for a row at
        // top 0, so it falls inside the chosen row; the arguments are down time 0, event time 0,
        // action, x, y and meta state 0.
        list().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, item.getTop() + 5, 0));
        click(item.findViewById(R.id.item_delete));
    }

    @Test
    public void guideBrowsesClientsByGroupAndOpensOne() throws Exception {
        // Each tab title is a group name with its client count; the last group has none.
        openClients(AppTestSupport.GUIDE_MOBILE, "张三");
        // the summary groups lead: urgent first, then those who came more than once
        assertEquals("紧急客户(1)", tabs().getTabAt(0).getText().toString());
        assertEquals("重复客户(1)", tabs().getTabAt(1).getText().toString());
        assertEquals("意向客户(1)", tabs().getTabAt(2).getText().toString());
        assertEquals("已成交(1)", tabs().getTabAt(3).getText().toString());
        assertEquals("待跟进(0)", tabs().getTabAt(4).getText().toString());

        // Tab 3 is the closed group, and its page is requested with type code PT02.
        tabs().getTabAt(3).select();
        waitForRow(list(), 0, R.id.tv_client_manager_name, "李四");
        assertTrue(request("/member/findPmTypeIndexPage.do").contains("\"pmTypeCode\":\"PT02\""));
        // The click goes to the row's item_layout child, not to the row view itself.
        click(row(list(), 0).itemView.findViewById(R.id.item_layout));
        Intent opened = started(main);
        assertEquals(ClientInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("M2", opened.getStringExtra("memberNo"));
        // The guide's own client is opened with an empty memberNoGm, not a missing one.
        assertEquals("", opened.getStringExtra("memberNoGm"));
        // a closed group (SUCCESS) opens the client's maintenance records
        assertEquals(2, PrefsUtil.getInt("s_record_type", 0));
    }

    @Test
    public void shopManagerSeesTheClientsOfAChosenGuide() throws Exception {
        // The shop manager's number; no first row is waited for.
        openClients("13800000002", null);
        RecyclerView guides = (RecyclerView) page.findViewById(R.id.recycler_client);
        // Three guides must load before one can be picked; the last group's tab is selected first,
        // so picking the guide updates the list shown.
        AppTestSupport.waitFor(() -> guides.getAdapter().getItemCount() == 3);
        tabs().getTabAt(4).select();
        click(row(guides, 2).itemView.findViewById(R.id.rl_item));

        // the groups count the chosen guide's clients, and the selected group lists them
        AppTestSupport.waitFor(() -> "待跟进(1)".equals(tabs().getTabAt(4).getText().toString()));
        waitForRow(list(), 0, R.id.tv_client_manager_name, "赵五");
        // another guide's client shows that guide instead of an action
        assertEquals("陈导购", rowText(list(), 0, R.id.tv_client_manager_guide));
        // The row of another guide's client hides its action view.
        assertEquals(View.GONE, row(list(), 0).itemView.findViewById(R.id.tv_client_manager_option).getVisibility());
    }

    @Test
    public void urgentClientIsUnmarkedAndRemoved() throws Exception {
        openClients(AppTestSupport.GUIDE_MOBILE, "张三");
        // An urgent row's swipe action carries the unmark label, read here before it is tapped.
        assertEquals("取消紧急", rowText(list(), 0, R.id.item_delete));
        tapUrgency(0);

        // Unmarking sends changeUrgency for the client, after which the urgent list empties and
        // its count drops to 0.
        assertTrue(request("/member/changeUrgency.do").contains("\"memberNo\":\"M1\""));
        AppTestSupport.waitFor(() -> list().getAdapter().getItemCount() == 0);
        assertEquals("取消紧急成功！", ShadowToast.getTextOfLatestToast());
        AppTestSupport.waitFor(() -> "紧急客户(0)".equals(tabs().getTabAt(0).getText().toString()));
    }

    @Test
    public void clientIsMarkedUrgentAndKeepsItsGroup() throws Exception {
        openClients(AppTestSupport.GUIDE_MOBILE, "张三");
        tabs().getTabAt(3).select();
        waitForRow(list(), 0, R.id.tv_client_manager_name, "李四");
        // In the closed group the same action sends changePmTypeApp with URGENCY as the new type
        // and PT02 as the current code, and the closed group's count stays at 1.
        tapUrgency(0);

        String sent = request("/member/changePmTypeApp.do");
        assertTrue(sent, sent.contains("\"memberNo\":\"M2\"") && sent.contains("\"pmTypeCode\":\"URGENCY\"")
                && sent.contains("\"code\":\"PT02\""));
        AppTestSupport.waitFor(() -> "设置紧急成功！".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.waitFor(() -> "紧急客户(2)".equals(tabs().getTabAt(0).getText().toString()));
        assertEquals("已成交(1)", tabs().getTabAt(3).getText().toString());
        // the new groups reload the group shown
        AppTestSupport.settle();
        tabs().getTabAt(0).select();
        // The newly urgent client comes second, after the one that was already urgent.
        waitForRow(list(), 1, R.id.tv_client_manager_name, "李四");
    }

    @Test
    public void clientIsMovedToAnotherGroup() throws Exception {
        openClients(AppTestSupport.GUIDE_MOBILE, "张三");
        tabs().getTabAt(2).select();
        waitForRow(list(), 0, R.id.tv_client_manager_name, "张三");
        // A long press on the row's icon is what offers the move dialog.
        row(list(), 0).itemView.findViewById(R.id.img_client_manager_icon).performLongClick();
        // the summary and terminal groups (URGENCY, REPEAT, SUCCESS) and the client's own are not offered
        RecyclerView groups = (RecyclerView) inDialog(R.id.recy_dialog_group);
        // Exactly one group is left to choose from.
        assertEquals(1, groups.getAdapter().getItemCount());
        click(row(groups, 0).itemView);

        String sent = request("/member/changePmTypeApp.do");
        // The request carries PT03 as the new group and PT01 as the client's current one; the
        // counts then move from tab 2 to tab 4.
        assertTrue(sent, sent.contains("\"pmTypeCode\":\"PT03\"") && sent.contains("\"code\":\"PT01\""));
        AppTestSupport.waitFor(() -> "待跟进(1)".equals(tabs().getTabAt(4).getText().toString()));
        assertEquals("意向客户(0)", tabs().getTabAt(2).getText().toString());
    }

    @Test
    public void clientInATerminalGroupCannotBeMoved() throws Exception {
        openClients(AppTestSupport.GUIDE_MOBILE, "张三");
        tabs().getTabAt(3).select();
        waitForRow(list(), 0, R.id.tv_client_manager_name, "李四");
        row(list(), 0).itemView.findViewById(R.id.img_client_manager_icon).performLongClick();
        // inDialog yields null when no dialog was shown or the latest one has no group list.
        assertNull(inDialog(R.id.recy_dialog_group));
    }

    @Test
    public void rowActionOpensTheClientsChat() throws Exception {
        openClients(AppTestSupport.GUIDE_MOBILE, "张三");
        View action = row(list(), 0).itemView.findViewById(R.id.tv_client_manager_option);
        assertEquals("聊天", ((android.widget.TextView) action).getText().toString());
        click(action);
        Intent opened = started(main);
        assertEquals(ChatContentActivity.class.getName(), opened.getComponent().getClassName());
        // The chat action starts a screen and sends no group change; sent checks at once, without
        // waiting.
        assertFalse(sent("/member/changePmTypeApp.do"));
    }

    @Test
    public void theTitlesSearchIconShowsAndOpensTheSearch() throws Exception {
        openClients(AppTestSupport.GUIDE_MOBILE, "张三");
        ImageView search = null;
        // The title's last child is taken as its right-hand area, and the loop keeps the last
        // ImageView found in it.
        ViewGroup right = (ViewGroup) page.findViewById(R.id.view_title);
        right = (ViewGroup) right.getChildAt(right.getChildCount() - 1);
        for (int i = 0; i < right.getChildCount(); i++) {
            if (right.getChildAt(i) instanceof ImageView) {
                search = (ImageView) right.getChildAt(i);
            }
        }
        assertTrue(search.isShown());
        click(search);
        assertEquals(SearchClientActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void aTurnedScreenShowsTheClientsPageOnce() throws Exception {
        openClients(AppTestSupport.GUIDE_MOBILE, "张三");
        // the screen turned: made again with the pages that it held, which it takes back
        PrefsUtil.setLoginByActivity(true);
        main = controller.recreate().get();
        int shown = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only visible fragments in main_content are counted; null entries in the fragment
            // list are skipped.
            if (fragment != null && fragment.getId() == R.id.main_content && !fragment.isHidden()) {
                shown++;
                assertTrue(fragment instanceof ClientManageNewFragment);
            }
        }
        // Exactly one visible page: recreation must not show a second clients page beside the one
        // it took back.
        assertEquals(1, shown);
    }

    @Test
    public void aGroupThatFailsToLoadEndsItsLoading() throws Exception {
        openClients(AppTestSupport.GUIDE_MOBILE, "张三");
        // the network is gone while the group's page is asked for
        ApiServer.stop();
        AppTestSupport.holdCalls();
        tabs().getTabAt(3).select();
        idle();
        View loading = page.findViewById(R.id.layout_tlib_loading);
        assertTrue(loading.isShown());
        AppTestSupport.releaseCalls();
        AppTestSupport.waitFor(() -> !loading.isShown());
    }
}
