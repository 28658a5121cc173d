/*
 * Drives the login screen and the main screen under Robolectric, with the user and the saved
 * credentials shared through UserSession and PrefsUtil. Before each test the servers are started
 * through AppTestSupport, and after it they are stopped, so the login calls made by submit and by
 * AppTestSupport.login reach them. Answers arrive after the click, so each outcome is first handed
 * as a condition to AppTestSupport.waitFor and only then asserted. Some tests save the account and
 * password under s_account and s_password before MainActivity is built, so the main screen logs in
 * again on its own.
 */
package com.zaldalin.jm.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.zaldalin.jm.AppTestSupport;
import com.zaldalin.jm.R;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.jobs.user.UserCenterTest;
import com.zaldalin.jm.ui.today.TodayTaskFragmentNew;
import com.zaldalin.jm.ui.user.account.LoginActivity;
import com.zaldalin.jm.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login on the login screen against the stand-in API server: an account of its data reaches the
 * main screen with the user kept in the session; a wrong password shows the server's error.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void startServers() throws Exception {
        AppTestSupport.startServers();
    }

    @After
    public void stopServers() {
        AppTestSupport.stopServers();
    }

    /**
     * Builds a fresh LoginActivity through its full setup, fills both fields and clicks login. It
     * returns right after the click, so the caller must wait for the result.
     */
    private LoginActivity submit(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void anAccountOfTheServerReachesTheMainScreen() throws Exception {
        final LoginActivity login = submit(AppTestSupport.GUIDE_MOBILE, AppTestSupport.GUIDE_PASSWORD);
        // A one-element array holds the started intent, because the lambda below cannot assign a
        // local variable.
        final Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The user in the session must be the one the server answered for the guide account, with
        // member number G001.
        assertEquals("G001", UserSession.getUser().getMemberNoGuid());

        // MainActivity is built from the intent that login started, so it starts as login would
        // start it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // The fragment in main_content must be a TodayTaskFragmentNew and must also be visible.
        assertTrue(shown instanceof TodayTaskFragmentNew && shown.isVisible());
    }

    @Test
    public void aLostSessionOpensOneLoginScreen() throws Exception {
        // Logging in first puts a user in UserSession, so the wait below can see it cleared.
        AppTestSupport.login(AppTestSupport.GUIDE_MOBILE, AppTestSupport.GUIDE_PASSWORD);
        // the password was changed elsewhere: the main screen's login with the kept account fails
        PrefsUtil.saveString("s_account", AppTestSupport.GUIDE_MOBILE);
        PrefsUtil.saveString("s_password", "changed");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The session going null shows that the failed login of the main screen was handled.
        AppTestSupport.waitFor(() -> UserSession.getUser() == null);
        // The count comes from UserCenterTest. It must be exactly 1, so the failure opens the
        // login screen once and no more.
        assertEquals(1, UserCenterTest.loginScreensStarted());
    }

    /** The guide saved by the last run; the server was started again since, and knows the saved token no more. */
    private static void saveUserWithExpiredToken() throws Exception {
        AppTestSupport.login(AppTestSupport.GUIDE_MOBILE, AppTestSupport.GUIDE_PASSWORD);
        PrefsUtil.saveString("s_account", AppTestSupport.GUIDE_MOBILE);
        PrefsUtil.saveString("s_password", AppTestSupport.GUIDE_PASSWORD);
        AppTestSupport.serveApiData();
    }

    @Test
    public void aSavedUserWhoseTokenExpiredSeesTheWorkOfToday() throws Exception {
        saveUserWithExpiredToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the page is made once the login again answers
        AppTestSupport.waitFor(() -> main.findViewById(R.id.list_main_work) != null);
        AdapterView<?> work = (AdapterView<?>) main.findViewById(R.id.list_main_work);
        // The list is read only once its adapter has at least one row, so getView(0) below has an
        // item to show.
        AppTestSupport.waitFor(() -> work.getAdapter() != null && work.getAdapter().getCount() > 0);
        AppTestSupport.settle();
        assertEquals("客户沟通", AppTestSupport.text(work.getAdapter().getView(0, null, work), R.id.txt_work_event));
        // No toast may have been shown while the login was repeated.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTabTappedWhileTheSavedUserLogsInAgainListsItsClients() throws Exception {
        saveUserWithExpiredToken();
        // the network is slow: the login again answers after the tap
        AppTestSupport.holdCalls();
        // MainActivity is built while calls are held, so its repeat login stays unanswered until
        // releaseCalls, after the tab is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tabs are the children of the bottom bar's first child, so index 2 below is the third
        // tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_bottom_bar)).getChildAt(0);
        AppTestSupport.click(tabs.getChildAt(2));
        AppTestSupport.releaseCalls();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.recycler_client_claim) != null);
        RecyclerView clients = AppTestSupport.listOf(main, R.id.recycler_client_claim, 1);
        AppTestSupport.settle();
        assertEquals("张三", AppTestSupport.text(clients.getChildAt(0), R.id.tv_client_manager_name));
    }

    @Test
    public void aWrongPasswordShowsTheError() throws Exception {
        final LoginActivity login = submit(AppTestSupport.GUIDE_MOBILE, "wrong");
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // No activity may have been started, so a failed login stays on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
