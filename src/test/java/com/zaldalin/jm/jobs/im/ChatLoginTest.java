package com.zaldalin.jm.jobs.im;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.im.caller.ImCaller;
import com.lj.im.ui.view.ChatMainActivity;
import com.zaldalin.jm.AppTestSupport;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.MainActivity;
import com.zaldalin.jm.ui.launch.LaunchActivity;
import com.zaldalin.jm.ui.user.account.AccountSafetyActivity;
import com.zaldalin.jm.ui.user.account.LoginActivity;
import com.zaldalin.jm.util.PrefsUtil;
import com.zaldalin.stub.api.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.zaldalin.jm.AppTestSupport.click;
import static com.zaldalin.jm.jobs.im.ImScreens.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The chat module's login at the start of the app, on a fresh install: it goes out once the
 * guide's contacts are stored and with the token of this run's login.
 */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class ChatLoginTest {

    @Before
    public void install() throws Exception {
        ImScreens.install();
    }

    @After
    public void signOut() {
        ImScreens.signOut();
    }

    /** Types the account into the login screen and taps login. */
    private static LoginActivity submitLogin(String mobile) {
        LoginActivity login = ImScreens.open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.edit_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_password)).setText(AppTestSupport.GUIDE_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Opens the main screen that the login screen starts once its login answers. */
    private static void openMainAfter(LoginActivity login) throws Exception {
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        ImScreens.open(MainActivity.class, next[0]);
    }

    @Test
    public void aFirstLoginListsTheMessagesThatWaitedForIt() throws Exception {
        openMainAfter(submitLogin(AppTestSupport.GUIDE_MOBILE));
        AppTestSupport.waitFor(() -> received(MessageCode.LoginRequest).toString().contains(UserSession.getUser().getToken()));

        ChatMainActivity home = ImScreens.open(ChatMainActivity.class, null);
        View root = home.getWindow().getDecorView();
        ImScreens.waitForTheWaitingMessages(root);
    }

    @Test
    public void chatOpenedBeforeTheContactsAreSyncedListsTheMessagesThatWaited() throws Exception {
        LoginActivity login = submitLogin(AppTestSupport.GUIDE_MOBILE);
        // the network is slow from now on: the contact sync that the login starts answers late
        AppTestSupport.holdCalls();
        openMainAfter(login);
        ChatMainActivity home = ImScreens.open(ChatMainActivity.class, null);
        // time for a chat login that went out at once to be answered
        Thread.sleep(1000);
        assertEquals(0, received(MessageCode.LoginRequest).size());

        AppTestSupport.releaseCalls();
        View root = home.getWindow().getDecorView();
        ImScreens.waitForTheWaitingMessages(root);
    }

    @Test
    public void theMessagesThatWaitGoOnlyToTheirAccount() throws Exception {
        // the shop manager logs in first: the waiting messages are the guide's
        openMainAfter(submitLogin("13800000002"));
        AppTestSupport.waitFor(() -> received(MessageCode.LoginRequest).size() == 1);
        ChatMainActivity home = ImScreens.open(ChatMainActivity.class, null);
        AppTestSupport.settle();
        assertNull(ImScreens.rowShowing(home.getWindow().getDecorView(), "张三"));
        assertNull(ImScreens.rowShowing(home.getWindow().getDecorView(), "李四"));
        click(ImScreens.open(AccountSafetyActivity.class, null).findViewById(R.id.btn_logout));
        ImScreens.close(home);
        // the closed connection's thread and event loop end (the client connects again only then)
        Field connector = NettyManager.class.getDeclaredField("connector");
        connector.setAccessible(true);
        Object client = connector.get(NettyManager.getInstance());
        Field idle = client.getClass().getDeclaredField("idle");
        Field loop = client.getClass().getDeclaredField("eventLoopGroup");
        idle.setAccessible(true);
        loop.setAccessible(true);
        AppTestSupport.waitFor(() -> NettyManager.getInstance().isClosed() && idle.getBoolean(client) && loop.get(client) == null);

        // the guide's login still lists them
        openMainAfter(submitLogin(AppTestSupport.GUIDE_MOBILE));
        View root = ImScreens.open(ChatMainActivity.class, null).getWindow().getDecorView();
        ImScreens.waitForTheWaitingMessages(root);
    }

    @Test
    public void aStartWithASavedUserLogsTheChatInWithTheTokenOfItsLogin() throws Exception {
        // the last run saved the guide with the token it had then
        UserInfo saved = AppTestSupport.login(AppTestSupport.GUIDE_MOBILE, AppTestSupport.GUIDE_PASSWORD);
        String token = saved.getToken();
        saved.setToken("token-of-the-last-run");
        UserSession.login(saved);
        PrefsUtil.saveString("s_account", AppTestSupport.GUIDE_MOBILE);
        PrefsUtil.saveString("s_password", AppTestSupport.GUIDE_PASSWORD);
        PrefsUtil.putBoolean("lj_first_loading", false);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LaunchActivity launch = ImScreens.open(LaunchActivity.class, null);
        idleMainLooper(1, TimeUnit.SECONDS);
        ImScreens.open(MainActivity.class, shadowOf(launch).getNextStartedActivity());
        AppTestSupport.waitFor(() -> !received(MessageCode.LoginRequest).isEmpty() && versionCheck() != null);
        List<String> logins = received(MessageCode.LoginRequest);
        assertEquals(1, logins.size());
        assertTrue(logins.get(0), logins.get(0).contains(token));
        assertTrue(versionCheck(), versionCheck().contains(token));
        // and the messages that waited for it land in their sessions
        int[] unread = new int[1];
        AppTestSupport.waitFor(() -> {
            ImCaller.queryUnreadCount(count -> unread[0] = count);
            return unread[0] == 5;
        });
    }

    private static String versionCheck() {
        for (String request : ApiServer.getRequests()) {
            if (request.contains(" /api/checkVersion.do ")) {
                return request;
            }
        }
        return null;
    }
}
