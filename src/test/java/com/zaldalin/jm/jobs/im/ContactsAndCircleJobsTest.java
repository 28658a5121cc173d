/*
 * Drives the chat module's contacts list, contact search, friend lookup and add, and
 * circle-of-friends screens under Robolectric, against the API and chat servers that ImScreens
 * starts. Each test begins with ImScreens.signIn, which logs the guide in and blocks until the
 * contact sync has stored a known contact. Each test ends with ImScreens.signOut, which destroys
 * every screen opened through ImScreens.open and stops the servers. Screens are read through
 * ImScreens' view-tree helpers, and what reached the servers is checked through
 * ApiServer.getRequests and ImScreens.received. pullDown and circleTitle are the local helpers
 * that the circle tests share.
 */
package com.zaldalin.jm.jobs.im;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.im.caller.ImCaller;
import com.lj.im.ui.view.ChatContentActivity;
import com.lj.im.ui.view.ChatMainActivity;
import com.lj.im.ui.view.ContactSearchActivity;
import com.lj.im.ui.view.FriendVerificationActivity;
import com.lj.im.ui.view.IMAddFriendActivity;
import com.lj.im.ui.view.CircleOfFriendsPersonalActivity;
import com.lj.im.ui.view.PersonalProfileActivity;
import com.lj.im.ui.view.SnsMsgUIActivity;
import com.lj.im.ui.widget.IMTitleBar;
import com.zaldalin.jm.AppTestSupport;
import com.zaldalin.jm.R;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.stub.api.ApiServer;
import com.zaldalin.jm.ui.client.clientinfo.ClientInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.zaldalin.jm.jobs.im.ImScreens.find;
import static com.zaldalin.jm.jobs.im.ImScreens.rowShowing;
import static com.zaldalin.jm.jobs.im.ImScreens.shownText;
import static com.zaldalin.jm.jobs.im.ImScreens.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The guide's WeChat contacts, synced from the API stand-in at login, and the circle of friends
 * that the IM home shows.
 */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class ContactsAndCircleJobsTest {

    @Before
    public void signIn() throws Exception {
        // Because signIn waits for contact wx_c_002 to be stored, every test starts with the
        // synced contacts already in the database.
        ImScreens.signIn();
    }

    @After
    public void signOut() {
        // open inserts each controller at the front of its list, so signOut destroys the screens
        // newest first.
        ImScreens.signOut();
    }

    @Test
    public void theContactsTabListsTheSyncedContactsUnderTheirLettersAndOpensTheClient() throws Exception {
        ChatMainActivity home = ImScreens.open(ChatMainActivity.class, null);
        List<String> shown = shownTexts(home.getWindow().getDecorView());
        // The headers and names must appear consecutively in letter order, and "> 0" rather than
        // ">= 0" also requires at least one shown text before the first header.
        assertTrue(shown.toString(), Collections.indexOfSubList(shown, Arrays.asList("L", "李四", "Z", "张三")) > 0);

        // rowShowing climbs to the view whose parent is a RecyclerView, so the parent of the
        // header's row is the contacts list itself. Later searches are then kept to that list and
        // not to another list on the home screen showing the same name.
        View contacts = (View) rowShowing(home.getWindow().getDecorView(), "Z").getParent();
        rowShowing(contacts, "张三").performClick();
        // getNextStartedActivity takes the intent the shadow recorded, so each click must be
        // followed by its own read.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ClientInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("M1", next.getStringExtra("memberNo"));
    }

    @Test
    public void twoContactsOfOneNameAreBothListedAndEachOpensItsOwnClient() throws Exception {
        // 李四 comes again, as a newer version, under the name 张三
        AppTestSupport.serveApiData("\"nickNameRemarkLocal\": \"李四\",\n   \"nickNameRemarkWx\"",
                "\"nickNameRemarkLocal\": \"张三\",\n   \"nickNameRemarkWx\"", "\"version\": 2,", "\"version\": 3,");
        // Logging in again after the served data renames the second contact and raises its version
        // starts another contact sync. The wait two lines down ends only once wx_c_002 carries the
        // new name, so the home screen opens with both same-named contacts stored.
        AppTestSupport.login(AppTestSupport.GUIDE_MOBILE, AppTestSupport.GUIDE_PASSWORD);
        UserSession.refreshUser();
        AppTestSupport.waitFor(() -> "张三".equals(ImCaller.getContactInfo("wx_c_002").getNickNameRemarkLocal()));
        ChatMainActivity home = ImScreens.open(ChatMainActivity.class, null);
        View contacts = (View) rowShowing(home.getWindow().getDecorView(), "Z").getParent();
        List<String> opened = new ArrayList<>();
        // Every TextView under the contacts list is checked, shown or not. rowShowing rooted at
        // the matched TextView climbs from that very view, so each duplicate name opens its own
        // row rather than the first match.
        for (TextView name : find(contacts, TextView.class)) {
            if ("张三".contentEquals(name.getText())) {
                rowShowing(name, "张三").performClick();
                opened.add(shadowOf(home).getNextStartedActivity().getStringExtra("memberNo"));
            }
        }
        // The rows of the two same-named contacts have no fixed order, so the member numbers are
        // sorted before being compared.
        Collections.sort(opened);
        assertEquals(Arrays.asList("M1", "M2"), opened);
    }

    @Test
    public void aSearchShowsTheMatchingContactsAndOpensTheChat() throws Exception {
        ContactSearchActivity search = ImScreens.open(ContactSearchActivity.class, null);
        // The first EditText in the tree is taken as the search box; setting its text alone, with
        // no editor action, starts the search.
        find(search.getWindow().getDecorView(), EditText.class).get(0).setText("李");
        AppTestSupport.waitFor(() -> shownText(search.getWindow().getDecorView(), "李四") != null);
        assertNull(shownText(search.getWindow().getDecorView(), "张三"));

        rowShowing(search.getWindow().getDecorView(), "李四").performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatContentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWeChatUserIsFoundByAliasAndAnUnknownCodeShowsTheServersAnswer() throws Exception {
        // the IM home connects to the chat server
        ImScreens.open(ChatMainActivity.class, null);
        // The friend lookup travels as a FindWxInfoRequest frame over the chat connection, so the
        // test waits for that connection before searching.
        AppTestSupport.waitFor(() -> !NettyManager.getInstance().isClosed());
        IMAddFriendActivity add = ImScreens.open(IMAddFriendActivity.class, null);
        EditText code = find(add.getWindow().getDecorView(), EditText.class).get(0);
        code.setText("nobody");
        // onEditorAction with IME_ACTION_SEARCH runs the screen's search as the keyboard's search
        // key would.
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitFor(() -> shownText(add.getWindow().getDecorView(), "该用户不存在") != null);

        code.setText("ww");
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitFor(() -> shownText(add.getWindow().getDecorView(), "王五") != null);
        // Index 1 is taken as the frame of the second search, the first having carried the unknown
        // code.
        assertTrue(ImScreens.received(MessageCode.FindWxInfoRequest).get(1).contains("\"wxQrCode\":\"ww\""));
    }

    @Test
    public void aStrangerFoundAndAskedAcceptsAndShowsAmongTheContacts() throws Exception {
        ChatMainActivity home = ImScreens.open(ChatMainActivity.class, null);
        AppTestSupport.waitFor(() -> !NettyManager.getInstance().isClosed());
        IMAddFriendActivity add = ImScreens.open(IMAddFriendActivity.class, null);
        EditText code = find(add.getWindow().getDecorView(), EditText.class).get(0);
        code.setText("ww");
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitFor(() -> rowShowing(add.getWindow().getDecorView(), "王五") != null);
        rowShowing(add.getWindow().getDecorView(), "王五").performClick();
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it
        // to open the profile.
        AppTestSupport.waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        PersonalProfileActivity profile = ImScreens.open(PersonalProfileActivity.class, shadowOf(add).getNextStartedActivity());
        AppTestSupport.click(profile.findViewById(R.id.btn_personal_profile_add));
        FriendVerificationActivity verification = ImScreens.open(FriendVerificationActivity.class, shadowOf(profile).getNextStartedActivity());
        verification.findViewById(R.id.tv_cancel_title_right).performClick();

        AppTestSupport.waitFor(verification::isFinishing);
        AppTestSupport.waitFor(() -> shownText(home.getWindow().getDecorView(), "王五") != null);
        // wx_s_001 is the WeChat id of the found user, which the add request carries.
        assertTrue(ImScreens.received(MessageCode.ScanAddFriendRequest).get(0).contains("\"noWx\":\"wx_s_001\""));
    }

    @Test
    public void theCircleTabShowsThePostsOfTheGuidesFriends() throws Exception {
        ChatMainActivity home = ImScreens.open(ChatMainActivity.class, null);
        AppTestSupport.waitFor(() -> shownText(home.getWindow().getDecorView(), "周末去看沙发") != null);
        // The circle header's nickname, store and WeChat id come from the signed-in user, so the
        // last is built from UserSession.
        assertTrue(shownTexts(home.getWindow().getDecorView()).containsAll(Arrays.asList("王导购", "门店：示例家居旗舰店",
                "微信号：" + UserSession.getUser().getNoWx())));

        // pulled down, the tab shows each post once, and so does the page of its author
        pullDown(home);
        // A count of exactly one checks that the refresh replaced the list rather than appending a
        // second copy of the post.
        assertEquals(1, Collections.frequency(shownTexts(home.getWindow().getDecorView()), "周末去看沙发"));
        // The avatar in the post's row opens its author's personal circle page, which gets the
        // same single-copy check after its own refresh.
        rowShowing(home.getWindow().getDecorView(), "周末去看沙发").findViewById(R.id.iv_icct_avatar).performClick();
        CircleOfFriendsPersonalActivity page = ImScreens.open(CircleOfFriendsPersonalActivity.class, shadowOf(home).getNextStartedActivity());
        AppTestSupport.waitFor(() -> shownText(page.getWindow().getDecorView(), "周末去看沙发") != null);
        pullDown(page);
        assertEquals(1, Collections.frequency(shownTexts(page.getWindow().getDecorView()), "周末去看沙发"));
    }

    /** Pulls the screen's circle list down, as a refresh, and waits for its answer. */
    private static void pullDown(Activity screen) throws Exception {
        // mListener is SwipeRefreshLayout's private listener field. Reading it by reflection and
        // calling onRefresh runs the screen's refresh handler without a drag gesture, but this
        // depends on that field name in the support library.
        java.lang.reflect.Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(screen.findViewById(R.id.wrl_fcof_refresh))).onRefresh();
        AppTestSupport.settle();
    }

    /** The circle tab's title bar of the IM home. */
    private static IMTitleBar circleTitle(ChatMainActivity home) {
        IMTitleBar title = null;
        for (IMTitleBar bar : find(home.getWindow().getDecorView(), IMTitleBar.class)) {
            // The home may hold several title bars; the loop keeps the last one showing the circle
            // tab's label, and null if none does.
            title = shownText(bar, home.getString(R.string.bottom_bar_circle)) != null ? bar : title;
        }
        return title;
    }

    @Test
    public void theCirclesBadgeShowsTheUnreadInteractionsAndClearsWhenTheyAreRead() throws Exception {
        // the data's two unread comments and likes on the guide's posts
        ChatMainActivity home = ImScreens.open(ChatMainActivity.class, null);
        IMTitleBar circle = circleTitle(home);
        // "2" is the badge for the two unread interactions in the served data.
        AppTestSupport.waitFor(() -> shownText(circle, "2") != null);
        // Every clickable image in the circle title bar is tapped; together they open the
        // interaction messages screen and clear the badge at once.
        for (ImageView image : find(circle, ImageView.class)) {
            if (image.hasOnClickListeners()) {
                image.performClick();
            }
        }
        assertNull(shownText(circle, "2"));
        Intent messages = shadowOf(home).getNextStartedActivity();
        assertEquals(SnsMsgUIActivity.class.getName(), messages.getComponent().getClassName());

        // the messages are listed, and the IM home opened again shows no unread ones
        ImScreens.open(SnsMsgUIActivity.class, messages);
        // Waits until the messages screen has requested its list before the home is closed.
        AppTestSupport.waitFor(() -> AppTestSupport.requestsTo("/firend/messageList.do") > 0);
        AppTestSupport.settle();
        ImScreens.close(home);
        ChatMainActivity again = ImScreens.open(ChatMainActivity.class, null);
        // Reopening the home loads the count again. Waiting for exactly two count requests, one
        // per opening, makes sure the badge is checked against the new answer.
        AppTestSupport.waitFor(() -> AppTestSupport.requestsTo("/firend/loadInteractMessageCount.do") == 2);
        AppTestSupport.settle();
        assertNull(shownText(circleTitle(again), "2"));
    }

    @Test
    public void aLikeOfAPostReachesTheServerAndShowsUnderIt() throws Exception {
        ChatMainActivity home = ImScreens.open(ChatMainActivity.class, null);
        AppTestSupport.waitFor(() -> shownText(home.getWindow().getDecorView(), "周末去看沙发") != null);
        View post = rowShowing(home.getWindow().getDecorView(), "周末去看沙发");
        post.findViewById(R.id.iv_iccb_comment).performClick();
        // The comment icon opens an action popup, which the application shadow returns as its
        // latest popup window.
        PopupWindow actions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        actions.getContentView().findViewById(R.id.rl_praise).performClick();
        // The like shows as the guide's nickname inside the post's own row.
        AppTestSupport.waitFor(() -> shownText(rowShowing(home.getWindow().getDecorView(), "周末去看沙发"), "王导购") != null);
        // The check is on the exact start of the sent JSON: current token, appKey, post id F1 and
        // the guide's nickname, in that field order.
        assertTrue(ApiServer.getRequests().toString(), ApiServer.getRequests().toString()
                .contains("/firend/addLikeRequest.do {\"token\":\"" + UserSession.getUser().getToken() + "\",\"appKey\":\"jukeim\",\"friendsId\":\"F1\",\"nickName\":\"王导购\""));
    }
}
