/*
 * Runs the message screens under Robolectric against the servers started for each test, logged in
 * as a guide or as the shop manager. Each test checks both what a screen shows and the request
 * line that reached the server. To move from one screen to the next, a test builds the next
 * activity from the intent that `started` reads off the screen before it. Teardown logs out before
 * it stops the servers.
 */
package com.zaldalin.jm.jobs.work;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldalin.jm.AppTestSupport;
import com.zaldalin.jm.R;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.util.PrefsUtil;
import com.zaldalin.jm.ui.MainActivity;
import com.zaldalin.jm.ui.user.message.MsgActivity;
import com.zaldalin.jm.ui.user.message.MsgCheckActivity;
import com.zaldalin.jm.ui.user.message.MsgOneListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.zaldalin.jm.jobs.work.Work.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * System messages: the types with their unread counts (J1), one type's messages (J2) and the shop
 * manager's review of abandon requests (J3), and the unread count in the user centre (J4), which
 * reading a type's messages lowers.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts its own servers here and stops them after, and the login inside each
        // test already needs them running.
        AppTestSupport.startServers();
    }

    @After
    public void tearDown() {
        // the session keeps its user in memory: leave none behind for the next test
        UserSession.logout();
        AppTestSupport.stopServers();
    }

    @Test
    public void messageTypesShowUnreadCountsAndOpenTheirMessages() throws Exception {
        // The guide account is the one whose member number, G001, the requests below must carry.
        login(AppTestSupport.GUIDE_MOBILE);
        MsgActivity screen = Robolectric.buildActivity(MsgActivity.class).setup().get();
        waitForText(screen, "工作提醒");
        // The "1" comes from the server's data for this type, read from the row's own count view.
        assertEquals("1", unread(screen, "工作提醒").getText().toString());
        // request returns the last line that reached the path, so this checks the parameters the
        // screen actually sent.
        assertTrue(request("/msg/newMsg.do").contains("\"memberNo\":\"G001\""));

        // click climbs from the title text to the nearest parent with a click listener, which is
        // the row.
        click(waitForText(screen, "工作提醒"));
        // started drains every started intent and keeps the last one read, which is the earliest
        // one the screen started.
        Intent opened = started(screen);
        assertEquals(MsgOneListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("WORK", opened.getStringExtra("msgType"));

        // Building the list from the very intent the row started carries its msgType extra over.
        MsgOneListActivity list = Robolectric.buildActivity(MsgOneListActivity.class, opened).setup().get();
        waitForText(list, "请今天跟进张三");
        assertTrue(find(list.getWindow().getDecorView(), "2024-05-04") != null);
    }

    @Test
    public void messageListWithoutTitleClosesAtOnce() throws Exception {
        login(AppTestSupport.GUIDE_MOBILE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgOneListActivity.class)
                .putExtra("msgType", "WORK");
        // Only msgType is given and no title, and with that alone the screen is expected to finish
        // during its setup.
        assertTrue(Robolectric.buildActivity(MsgOneListActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void managerApprovesAnAbandonRequest() throws Exception {
        login(MANAGER_MOBILE);
        MsgCheckActivity screen = Robolectric.buildActivity(MsgCheckActivity.class).setup().get();
        waitForText(screen, "客户已购买别家");
        // The manager's screen asks only for requests still pending review.
        assertTrue(request("/msg/listMsg.do").contains("\"checkStatus\":\"PENDING\""));

        // The agree button is found by its string resource text, so the check does not depend on
        // the language.
        click(find(screen.getWindow().getDecorView(), screen.getString(R.string.jmo_label_agree)));
        String sent = request("/msg/check.do");
        // The whole request line is the failure message, so a failure shows what was really sent.
        assertTrue(sent, sent.contains("\"code\":\"MSG3\"") && sent.contains("\"checkStatus\":\"PASS\"")
                && sent.contains("\"abandonCode\":\"AB1\""));
    }

    /** The unread count of a message type's row on the message screen. */
    private static TextView unread(MsgActivity screen, String type) {
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.recycler_msg);
        // Called only for its measure and layout pass, so that the RecyclerView has child rows to
        // scan; the found view is ignored.
        find(screen.getWindow().getDecorView(), type); // lays the screen out, rows and all
        // Only rows that are laid out are scanned, so a row outside the 1080 by 1920 pass is not
        // found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (type.equals(AppTestSupport.text(rows.getChildAt(i), R.id.txt_msg_title))) {
                return (TextView) rows.getChildAt(i).findViewById(R.id.txt_unread_count);
            }
        }
        // A null here lets callers wait: the check on the count's visibility below tests for null
        // before anything else.
        return null;
    }

    @Test
    public void userCentreCountsTheMessagesUntilTheyAreRead() throws Exception {
        login(AppTestSupport.GUIDE_MOBILE);
        PrefsUtil.setLoginByActivity(true);
        // The tab at index 3 is the user centre that holds the message count.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("indexTab", 3);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        TextView count = (TextView) main.get().findViewById(R.id.txt_msg_count);
        // The count must be both shown and equal to 2, and it fills in only once the server
        // answers.
        AppTestSupport.waitFor(() -> count.isShown() && "2".equals(count.getText().toString()));
        assertTrue(request("/msg/getUnReadNum.do").contains("\"memberNo\":\"G001\""));

        // 消息管理 → 工作提醒: its message is read, and back there the type counts it no more
        click(main.get().findViewById(R.id.rl_msg));
        // Pausing and stopping the main screen, as another activity covering it would, makes the
        // resume below run its reload.
        main.pause().stop();
        ActivityController<MsgActivity> types = Robolectric.buildActivity(MsgActivity.class, started(main.get())).setup();
        click(waitForText(types.get(), "工作提醒"));
        Activity list = Robolectric.buildActivity(MsgOneListActivity.class, started(types.get())).setup().get();
        waitForText(list, "请今天跟进张三");
        list.finish();
        // Restarting the types screen after the list closes is what brings it back, and it reloads
        // its counts on the way.
        types.pause().stop().restart().resume();
        // A type with nothing unread hides its count rather than showing 0.
        AppTestSupport.waitFor(() -> unread(types.get(), "工作提醒") != null && !unread(types.get(), "工作提醒").isShown());
        types.get().finish();
        // Back on the main screen, the count drops from 2 to 1 once the work reminder is read.
        main.restart().resume();
        AppTestSupport.waitFor(() -> "1".equals(count.getText().toString()));
        // Lets pending answers run now, so they don't land after teardown has logged the user out.
        AppTestSupport.settle();
    }

    @Test
    public void anApprovedRequestIsListedAsAudited() throws Exception {
        login(MANAGER_MOBILE);
        MsgCheckActivity screen = Robolectric.buildActivity(MsgCheckActivity.class).setup().get();
        // Waiting for the check request makes sure the approval reached the server before the
        // audited tab asks for its list.
        click(waitForText(screen, screen.getString(R.string.jmo_label_agree)));
        request("/msg/check.do");
        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.vp_msg_check)).setCurrentItem(1);
        // the audited tab asks for the requests passed or refused, and lists the one approved
        AppTestSupport.waitFor(() -> com.zaldalin.stub.api.ApiServer.getRequests().toString().contains("\"checkStatus\":\"AUDITED\""));
        // Searching the second fragment's own view makes the check find the row in the audited
        // list, not just anywhere on the screen.
        View audited = screen.getSupportFragmentManager().getFragments().get(1).getView();
        AppTestSupport.waitFor(() -> find(audited, "客户已购买别家") != null);
    }
}
