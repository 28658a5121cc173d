/*
 * Tests claiming clients from the shared pool on the claim list and claim search screens under
 * Robolectric, against the API and chat servers that AppTestSupport starts. Before each test the
 * servers start and the guide logs in. The local open builds each screen through setup and records
 * its controller. After each test the main looper is drained, every recorded screen is destroyed,
 * the chat connection is closed and the servers stop. Results are checked through the claim list's
 * rows, toasts, and the request lines the API server recorded, counted by requests or read through
 * TodayWorkTest.request.
 */
package com.zaldalin.jm.jobs.today;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.business.zhongkong.netty.message.NettyMessage;
import com.lj.common.widget.dialog.BaseDialog;
import com.zaldalin.jm.AppTestSupport;
import com.zaldalin.jm.R;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.claim.ClientClaimNewActivity;
import com.zaldalin.jm.ui.client.claimsearch.ClaimSearchActivity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.zaldalin.jm.AppTestSupport.listOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Claiming clients from the shared pool (认领): the list of claimable clients, a claim of several
 * over the API, a claim of one over the chat server, and the search.
 */
@RunWith(RobolectricTestRunner.class)
public class ClaimClientsTest {

    @Before
    public void logIn() throws Exception {
        AppTestSupport.startServers();
        AppTestSupport.login(AppTestSupport.GUIDE_MOBILE, AppTestSupport.GUIDE_PASSWORD);
        UserSession.refreshUser();
    }

    /** The screens opened, closed after each test: each listens to the chat client while it lives. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void stopServers() {
        // lets ButterKnife take clicks again
        ShadowLooper.idleMainLooper();
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        // One test opens the chat connection with startNetty; closing it here means the next test
        // starts without it.
        NettyManager.getInstance().closeConnection(RuntimeEnvironment.getApplication());
        AppTestSupport.stopServers();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Controllers are appended, so the last test can remove the last entry to close its own
        // screen.
        opened.add(controller);
        return controller.get();
    }


    private static String name(RecyclerView list, int row) {
        // getChildAt indexes the list's laid-out child views rather than adapter positions, so it
        // only reaches rows currently on screen.
        return ((TextView) list.getChildAt(row).findViewById(R.id.txt_client_name)).getText().toString();
    }

    private static int requests(String path) {
        int count = 0;
        for (String request : ApiServer.getRequests()) {
            // The path is matched with a space on each side, so a path that merely begins another
            // path is not counted.
            count += request.contains(" /api" + path + " ") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void severalCheckedClientsAreClaimedAtOnce() throws Exception {
        ClientClaimNewActivity screen = open(ClientClaimNewActivity.class, null);
        // The last argument is the number of rows the pool is expected to show; it drops to 1
        // after a claim.
        RecyclerView list = listOf(screen, R.id.recycler_client_claim, 2);
        assertEquals("待认领甲", name(list, 0));

        // The first tap on the bottom bar turns on row selection; the second, after a row is
        // checked, asks to claim the checked rows.
        screen.findViewById(R.id.rl_bottom_view).performClick();
        list = listOf(screen, R.id.recycler_client_claim, 2);
        list.getChildAt(0).findViewById(R.id.rl_check).performClick();
        screen.findViewById(R.id.rl_bottom_view).performClick();
        Dialog confirm = BaseDialog.getDialog();
        // The title counts the checked rows: one checked row gives "认领1位客户".
        assertEquals("认领1位客户", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.tv_sure).performClick();

        AppTestSupport.waitFor(() -> "批量认领成功".equals(ShadowToast.getTextOfLatestToast()));
        // C1 is the code of the first row, the only one checked.
        assertTrue(TodayWorkTest.request("/im/contacts/claimMembers.do").contains("\"mbrCodes\":\"C1\""));
        // the reloaded pool holds the one left
        list = listOf(screen, R.id.recycler_client_claim, 1);
        assertEquals("待认领乙", name(list, 0));
    }

    @Test
    public void aClaimWithNoneCheckedSendsNothing() throws Exception {
        ClientClaimNewActivity screen = open(ClientClaimNewActivity.class, null);
        listOf(screen, R.id.recycler_client_claim, 2);
        screen.findViewById(R.id.rl_bottom_view).performClick();
        // The looper is drained between the two taps, as the after-test method does, so that the
        // second tap is handled.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.rl_bottom_view).performClick();
        assertEquals("请选择要认领的客户", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests("/im/contacts/claimMembers.do"));
    }

    @Test
    public void oneClientIsClaimedThroughTheChatServerAndOnlyOnce() throws Exception {
        // A single claim goes over the chat connection, so the connection is started and awaited
        // before the screen opens.
        NettyManager.getInstance().startNetty();
        AppTestSupport.waitFor(() -> !NettyManager.getInstance().isClosed());
        ClientClaimNewActivity screen = open(ClientClaimNewActivity.class, null);
        RecyclerView list = listOf(screen, R.id.recycler_client_claim, 2);

        // the claim's success reloads the pool, which no longer holds the client
        list.getChildAt(1).findViewById(R.id.client_add_click).performClick();
        list = listOf(screen, R.id.recycler_client_claim, 1);
        assertEquals("待认领甲", name(list, 0));

        // a second claim of the same client shows the server's refusal
        NettyManager.getInstance().claimMember("C2", true);
        AppTestSupport.waitFor(() -> "该客户已被其他导购认领".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theClaimedTabSaysWhenNoneIsClaimed() throws Exception {
        ClientClaimNewActivity screen = open(ClientClaimNewActivity.class, null);
        listOf(screen, R.id.recycler_client_claim, 2);
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).select();
        AppTestSupport.waitFor(() -> screen.findViewById(R.id.llib_layout_refresher).getVisibility() == View.VISIBLE
                && "暂无数据".equals(((TextView) screen.findViewById(R.id.tv_tlib_error)).getText().toString()));
        // Keeps the last findMemberClaimPage request, so the check applies to the claimed tab's
        // own request rather than the pool's first load.
        String last = "";
        for (String request : ApiServer.getRequests()) {
            last = request.contains("findMemberClaimPage") ? request : last;
        }
        assertTrue(last, last.contains("\"claimFlag\":\"true\""));
    }

    @Test
    public void theSearchFindsClaimableClientsByName() throws Exception {
        // The is_flag extra of "false" leads the search to send claimFlag "false", as checked
        // below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClaimSearchActivity.class).putExtra("is_flag", "false");
        ClaimSearchActivity screen = open(ClaimSearchActivity.class, intent);
        EditText keyword = (EditText) screen.findViewById(R.id.et_group_head_search);
        // A search with the field still empty sends nothing and shows a toast instead.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        keyword.setText("乙");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = listOf(screen, R.id.recy_search_result, 1);
        assertEquals("待认领乙", name(list, 0));
        String sent = TodayWorkTest.request("/im/contacts/findMemberClaimPage.do");
        assertTrue(sent, sent.contains("\"searchKey\":\"乙\"") && sent.contains("\"claimFlag\":\"false\""));

        // once closed, the screen no longer hears the answers to claims
        opened.remove(opened.size() - 1).pause().stop().destroy();
        // A claim answer is fed in after the screen is gone; the test passes as long as handling
        // it and draining the looper throw nothing.
        NettyManager.getInstance().receiveMessage(new NettyMessage(MessageCode.MemberClaimResponse, "m1", "{\"result\":true}"));
        ShadowLooper.idleMainLooper();
    }
}
