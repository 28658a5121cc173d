/*
 * Drives the client search screen and the urgent and cross-line list screen under Robolectric,
 * checking both what each screen shows and the request lines that ApiServer recorded. Each test
 * starts the servers and logs in as the guide before it runs. Helpers from ClientJobs lay lists
 * out to reach their rows and poll the recorded requests, so results that arrive later are waited
 * for instead of read at once.
 */
package com.zaldalin.jm.jobs.client;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zaldalin.jm.AppTestSupport;
import com.zaldalin.jm.R;
import com.zaldalin.jm.db.SearchDBHelper;
import com.zaldalin.jm.ui.client.clientinfo.ClientInfoActivity;
import com.zaldalin.jm.ui.client.search.SearchClientActivity;
import com.zaldalin.jm.ui.client.urgency.ChatToClientActivity;
import com.zaldalin.stub.api.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zaldalin.jm.AppTestSupport.click;
import static com.zaldalin.jm.jobs.client.ClientJobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Searching clients with the local history (C6) and the urgent and cross-line lists (C7).
 */
@RunWith(RobolectricTestRunner.class)
public class ClientListJobsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServers();
        AppTestSupport.login(AppTestSupport.GUIDE_MOBILE, AppTestSupport.GUIDE_PASSWORD);
    }

    @After
    public void tearDown() {
        // Running queued main-looper work first lets pending callbacks finish before the history
        // is cleared and the servers stop.
        idle();
        // The history is emptied after every test; the first search in
        // clientIsFoundOpenedAndKeptInTheHistory relies on starting with none.
        SearchDBHelper.deleteAllClient();
        AppTestSupport.stopServers();
    }

    /**
     * Builds a fresh screen through setup, types the key and taps search, then returns at once:
     * callers wait for rows or requests themselves.
     */
    private SearchClientActivity search(String key) {
        SearchClientActivity screen = Robolectric.buildActivity(SearchClientActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_group_head_search)).setText(key);
        click(screen.findViewById(R.id.ll_search));
        return screen;
    }

    @Test
    public void clientIsFoundOpenedAndKeptInTheHistory() throws Exception {
        SearchClientActivity screen = search("李");
        RecyclerView results = (RecyclerView) screen.findViewById(R.id.recy_search_result);
        waitForRow(results, 0, R.id.txt_name, "李四");
        assertEquals(1, results.getAdapter().getItemCount());
        // with no history yet, the first search shows a result row, which offers the chat
        assertEquals(screen.getString(R.string.talking), rowText(results, 0, R.id.tv_client_manager_option));
        // request polls until a line for this path appears; the line must carry the key and no
        // token.
        String sent = request("/member/findPmSeachPage.do");
        assertTrue(sent, sent.contains("\"searchKey\":\"李\"") && !sent.contains("token"));
        click(row(results, 0).itemView);
        // started drains every intent started so far and keeps the last, so this is the one the
        // row click fired.
        Intent opened = started(screen);
        assertEquals(ClientInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("M2", opened.getStringExtra("memberNo"));

        // the history keeps the opened client and asks for it again by its number
        int before = ApiServer.getRequests().size();
        SearchClientActivity again = Robolectric.buildActivity(SearchClientActivity.class).setup().get();
        // Starting the match after the count taken before the new screen skips the first search's
        // line, so this one comes from the history lookup; its memberNos value is the stored
        // number followed by a comma.
        assertTrue(request("/member/findPmSeachPage.do", before).contains("\"memberNos\":\"M2,\""));
        RecyclerView history = (RecyclerView) again.findViewById(R.id.recy_search_result);
        waitForRow(history, 0, R.id.txt_name, "李四");
        assertEquals(1, history.getAdapter().getItemCount());
    }

    @Test
    public void emptyOrUnmatchedSearchKeyTellsTheUser() throws Exception {
        // A key of only spaces counts as empty: a toast is shown and sent, which checks without
        // waiting, finds no search line recorded.
        search("  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertFalse(sent("/member/findPmSeachPage.do"));

        search("王五");
        // Waiting for the request first makes sure the search went out before the toast for no
        // match is polled for.
        request("/member/findPmSeachPage.do");
        AppTestSupport.waitFor(() -> "没有搜索到相关客户".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void urgentClientsAreListedAndOpened() throws Exception {
        // With no extras the screen lists urgent clients, asked for with the logged-in guide's
        // number.
        ChatToClientActivity screen = Robolectric.buildActivity(ChatToClientActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recy_chat_to_client);
        waitForRow(list, 0, R.id.tv_client_manager_name, "张三");
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(request("/member/findUrgentMbrPage.do").contains("\"memberNoGm\":\"G001\""));
        click(row(list, 0).itemView);
        Intent opened = started(screen);
        assertEquals(ClientInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("M1", opened.getStringExtra("memberNo"));
    }

    @Test
    public void crossLineClientsAreListedByTheirCode() throws Exception {
        // A client type of 1 with a code turns the same screen into a cross-line list, and the
        // code is sent as pmTypeCode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatToClientActivity.class)
                .putExtra("i_client_type", 1).putExtra("i_client_code", "PT02");
        ChatToClientActivity screen = Robolectric.buildActivity(ChatToClientActivity.class, intent).setup().get();
        waitForRow((RecyclerView) screen.findViewById(R.id.recy_chat_to_client), 0, R.id.tv_client_manager_name, "李四");
        assertTrue(request("/member/findPmTypeIndexPage.do").contains("\"pmTypeCode\":\"PT02\""));
    }
}
