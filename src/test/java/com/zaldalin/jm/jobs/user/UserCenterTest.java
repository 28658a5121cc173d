/*
 * Exercises the "me" tab of MainActivity and the account, card, contacts, feedback, about and
 * settings screens it leads to, each built under Robolectric after the guide logs in against local
 * servers. Tests either open a screen directly with open, or go through openMeTab and
 * openFromMeTab. They tap views with AppTestSupport.click and read the started intent with
 * nextStarted, which polls because many screens start the next activity only after a server reply.
 * Server-side effects are checked through ApiServer's recorded requests with last, or by logging
 * in again. logIn and stopServers bracket every test; stopServers also resets the sound preference
 * and chat sound flag and closes both database managers.
 */
package com.zaldalin.jm.jobs.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lj.common.widget.CustomTitleBar;
import com.lj.im.caller.ImCaller;
import com.lj.im.greendao.manager.ImGreenDaoManager;
import com.lj.im.ui.ImUiManager;
import com.zaldalin.jm.AppTestSupport;
import com.zaldalin.jm.R;
import com.zaldalin.jm.config.ApiBase;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.greendao.manager.GreenDaoManager;
import com.zaldalin.jm.ui.MainActivity;
import com.zaldalin.jm.ui.base.CourseWebViewActivity;
import com.zaldalin.jm.ui.base.WebViewActivity;
import com.zaldalin.jm.ui.user.UserCenterFragment;
import com.zaldalin.jm.ui.user.account.AccountSafetyActivity;
import com.zaldalin.jm.ui.user.account.LoginActivity;
import com.zaldalin.jm.ui.user.account.ModifyPwdActivity;
import com.zaldalin.jm.ui.user.account.UserInfoActivity;
import com.zaldalin.jm.ui.user.other.AboutUsActivity;
import com.zaldalin.jm.ui.user.other.ContactsActivity;
import com.zaldalin.jm.ui.user.other.FeedbackActivity;
import com.zaldalin.jm.ui.user.other.MyCardActivity;
import com.zaldalin.jm.ui.user.other.MyCardNewActivity;
import com.zaldalin.jm.ui.user.other.SettingActivity;
import com.zaldalin.jm.ui.user.other.SynWechatActivity;
import com.zaldalin.jm.ui.user.other.setting.MessageSettings;
import com.zaldalin.jm.util.PrefsUtil;
import com.zaldalin.shoponline.ui.ShopOnlineWebActivityX5;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import static com.zaldalin.jm.AppTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user centre ("我的") and the screens it opens, for the guide of the stand-in server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Before
    public void logIn() throws Exception {
        // Chat databases left open by an earlier test are closed before login opens them again.
        ImGreenDaoManager.getInstance().closeAllDB();
        AppTestSupport.startServers();
        AppTestSupport.login(AppTestSupport.GUIDE_MOBILE, AppTestSupport.GUIDE_PASSWORD);
    }

    @After
    public void stopServers() {
        // The sound-switch test writes KEY_SOUND and turns chat sound off; removing both message
        // keys and turning sound back on keeps that state from reaching later tests.
        PrefsUtil.getPrefs().edit().remove(MessageSettings.KEY_SOUND).remove(MessageSettings.KEY_VIBRATE).commit();
        ImUiManager.getConfig().setOpenSound(true);
        AppTestSupport.stopServers();
        // Robolectric closes databases between tests: open ones are not left behind
        ImGreenDaoManager.getInstance().closeAllDB();
        // Both the chat databases and the app's own database are closed, the latter through
        // GreenDaoManager.
        GreenDaoManager.getInstance().closeDB();
    }

    /**
     * setup() runs create, start and resume, so the screen's views and listeners are in place when
     * it is returned.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the main screen on the "me" tab, as a fresh login does. */
    private static UserCenterFragment openMeTab() {
        // Sets the flag that a login from the login screen sets, then asks for tab index 3, the me
        // tab, through the indexTab extra.
        PrefsUtil.setLoginByActivity(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("indexTab", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Only a visible UserCenterFragment counts, since the manager can also hold hidden
        // fragments; if none is visible, the test fails with AssertionError.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof UserCenterFragment && page.isVisible()) {
                return (UserCenterFragment) page;
            }
        }
        throw new AssertionError("the me tab is not shown");
    }

    /**
     * The one-element array lets the lambda keep the intent it dequeues: getNextStartedActivity
     * removes what it returns, so the intent found on the passing poll cannot be read again.
     */
    private static Intent nextStarted(Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps an entry of the "me" tab and answers the screen it starts. */
    private static Intent openFromMeTab(int entry) throws Exception {
        // Started intents are read from the fragment's activity, because the fragment starts
        // screens through it.
        UserCenterFragment me = openMeTab();
        click(me.getView().findViewById(entry));
        return nextStarted(me.getActivity());
    }

    @Test
    public void theMeTabShowsTheUserAndTheOnlineShopOfTheMerchant() throws Exception {
        // Name, role and company are already on screen from the login answer, while the shop entry
        // shows only after a later check finds the merchant's eshopStatus in use, so that entry is
        // waited for.
        final View me = openMeTab().getView();
        assertEquals("王导购", ((TextView) me.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("导购", ((TextView) me.findViewById(R.id.txt_status)).getText().toString());
        assertEquals("示例家居 示例家居旗舰店", ((TextView) me.findViewById(R.id.txt_company)).getText().toString());
        // the merchant's e-shop status is "use"
        AppTestSupport.waitFor(() -> me.findViewById(R.id.txt_shop_online).getVisibility() == View.VISIBLE);
        assertTrue(UserSession.isEshopEntrance());
    }

    @Test
    public void aMerchantWithoutAnOnlineShopHidesItsEntries() throws Exception {
        // Switches the merchant's eshopStatus in the served data from use to stop, then logs in
        // again so the session holds the changed answer.
        AppTestSupport.serveApiData("\"eshopStatus\": \"use\"", "\"eshopStatus\": \"stop\"");
        AppTestSupport.login(AppTestSupport.GUIDE_MOBILE, AppTestSupport.GUIDE_PASSWORD);
        // as an earlier check of a shop in use left it
        UserSession.setEshopEntrance(true);
        final View me = openMeTab().getView();
        AppTestSupport.waitFor(() -> !UserSession.isEshopEntrance());
        assertEquals(View.GONE, me.findViewById(R.id.txt_shop_online).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.txt_shop_online_order).getVisibility());
    }

    @Test
    public void theOrderCentreOpensTheShopOnItsOrderPage() throws Exception {
        // The order entry opens the X5 shop with SHOP_ORDER_URL as its EXTRA_DATA_URL instead of
        // the home page.
        Intent next = openFromMeTab(R.id.txt_shop_online_order);
        assertEquals(ShopOnlineWebActivityX5.class.getName(), next.getComponent().getClassName());
        assertEquals(ApiBase.SHOP_ORDER_URL, next.getStringExtra("EXTRA_DATA_URL"));
    }

    @Test
    public void editingTheProfileSavesItOnTheServerAndInTheSession() throws Exception {
        UserInfoActivity screen = open(UserInfoActivity.class);
        // The title bar's right text is tapped twice: once to start editing and once to submit the
        // new name.
        TextView edit = ((CustomTitleBar) screen.findViewById(R.id.view_title)).getRightText();
        click(edit);
        ((EditText) screen.findViewById(R.id.edit_name)).setText("王新名");
        click(edit);
        // The screen finishes once the update is answered, so waiting on isFinishing puts the
        // session check after the reply.
        AppTestSupport.waitFor(screen::isFinishing);
        assertEquals("王新名", UserSession.getUser().getMemberNameGuid());
        // the server keeps it: a new login returns the new name
        assertEquals("王新名", AppTestSupport.login(AppTestSupport.GUIDE_MOBILE, AppTestSupport.GUIDE_PASSWORD).getMemberNameGuid());
    }

    @Test
    public void aProfileWithoutANameIsNotSent() throws Exception {
        UserInfoActivity screen = open(UserInfoActivity.class);
        TextView edit = ((CustomTitleBar) screen.findViewById(R.id.view_title)).getRightText();
        click(edit);
        ((EditText) screen.findViewById(R.id.edit_name)).setText(" ");
        // A name of a single space counts as empty: the screen toasts error_name_empty and stays
        // open without sending.
        click(edit);
        assertEquals(screen.getString(R.string.error_name_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void accountSafetyOpensThePasswordChangeForTheUsersMobile() throws Exception {
        AccountSafetyActivity screen = open(AccountSafetyActivity.class);
        // The logged-in guide's mobile is passed to the password screen under extra_data_mobile.
        click(screen.findViewById(R.id.txt_modify_pwd));
        Intent next = nextStarted(screen);
        assertEquals(ModifyPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppTestSupport.GUIDE_MOBILE, next.getStringExtra("extra_data_mobile"));
    }

    /** How many login screens were started since the last look. */
    public static int loginScreensStarted() {
        int count = 0;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            count += LoginActivity.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void logOutForgetsTheUserAndOpensOneLogin() throws Exception {
        // Logging out clears the session user and starts the login screen exactly once; a count of
        // 2 would mean a duplicate login screen.
        click(open(AccountSafetyActivity.class).findViewById(R.id.btn_logout));
        assertNull(UserSession.getUser());
        assertEquals(1, loginScreensStarted());
    }

    @Test
    public void aChangedPasswordIsKeptAndOpensOneLogin() throws Exception {
        ModifyPwdActivity screen = open(ModifyPwdActivity.class);
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        // System.out is swapped for a UTF-8 capture only while the code is requested, and restored
        // in finally so a failed wait does not leave later console output captured.
        PrintStream console = System.out;
        // the API stand-in writes the code that it sends on its console
        System.setOut(new PrintStream(sms, true, "UTF-8"));
        try {
            click(screen.findViewById(R.id.txt_get_code));
            AppTestSupport.waitFor(() -> sms.toString("UTF-8").contains(AppTestSupport.GUIDE_MOBILE + " is "));
        } finally {
            System.setOut(console);
        }
        // The greedy regex keeps the digits after the last " is " in the captured text, so "code
        // for <mobile> is 482913" yields 482913; (?s) lets .* run across line breaks.
        String code = sms.toString("UTF-8").replaceAll("(?s).* is (\\d+).*", "$1");
        ((EditText) screen.findViewById(R.id.edit_mobile_code)).setText(code);
        ((EditText) screen.findViewById(R.id.edit_new_pwd)).setText("abc654321");
        // A successful change logs the user out and starts one login screen; logging in with the
        // new password then proves the server stored it.
        click(screen.findViewById(R.id.btn_modify));
        AppTestSupport.waitFor(() -> UserSession.getUser() == null);
        assertEquals(1, loginScreensStarted());
        assertNotNull(AppTestSupport.login(AppTestSupport.GUIDE_MOBILE, "abc654321"));
    }

    @Test
    public void thePasswordChangeIsOfferedWhenTheMobileIsTypedLast() {
        // The modify button is enabled only when all three fields hold text; here the mobile is
        // filled last, and typing it is enough to enable the button.
        ModifyPwdActivity screen = open(ModifyPwdActivity.class);
        EditText mobile = (EditText) screen.findViewById(R.id.edit_mobile);
        mobile.setText("");
        ((EditText) screen.findViewById(R.id.edit_mobile_code)).setText("123456");
        ((EditText) screen.findViewById(R.id.edit_new_pwd)).setText("abc654321");
        assertFalse(screen.findViewById(R.id.btn_modify).isEnabled());
        mobile.setText(AppTestSupport.GUIDE_MOBILE);
        assertTrue(screen.findViewById(R.id.btn_modify).isEnabled());
    }

    @Test
    public void myCardShowsTheServersCard() throws Exception {
        // The card is fetched after the screen opens, so the test waits for a name; the mobile is
        // shown with a +86 prefix and spaced digit groups.
        MyCardNewActivity screen = open(MyCardNewActivity.class);
        AppTestSupport.waitFor(() -> text(screen, R.id.txt_name).length() > 0);
        assertEquals("王导购", text(screen, R.id.txt_name));
        assertEquals("+86 138 0000 0001", text(screen, R.id.txt_mobile));
        assertEquals("点赞 12", text(screen, R.id.txt_s_praise));
    }

    @Test
    public void myCardWithoutAQrCodeIsNotShared() {
        // Sharing a card with no QR image is refused with error_empty_qr instead of starting a
        // share.
        MyCardActivity screen = open(MyCardActivity.class);
        click(screen.findViewById(R.id.txt_share));
        assertEquals(screen.getString(R.string.error_empty_qr), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCardsQrImageIsPickedCroppedUploadedAndSaved() throws Exception {
        // The controller is kept so the screen can be taken through pause, stop and destroy at the
        // end.
        ActivityController<MyCardActivity> card = Robolectric.buildActivity(MyCardActivity.class).setup();
        MyCardActivity screen = card.get();
        // A 40 by 40 PNG written with ImageIO is the picked file; deleteOnExit removes it when the
        // JVM exits.
        File picked = File.createTempFile("qr-code", ".png");
        picked.deleteOnExit();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picked);
        pickQrCode(screen, picked);

        // Success is marked by the set_success toast; the saved qcord path contains /files/, and
        // the last updateGuidQcord request must carry that same path.
        AppTestSupport.waitFor(() -> screen.getString(R.string.set_success).equals(ShadowToast.getTextOfLatestToast()));
        String saved = UserSession.getUser().getQcord();
        assertTrue(saved, saved.contains("/files/"));
        assertTrue(last("/api/member/updateGuidQcord.do").contains("\"qcord\":\"" + saved + "\""));

        // left before the next code's save is answered, the screen takes the answer without failing
        pickQrCode(screen, picked);
        // The test waits until the second save request is sent, destroys the screen before it is
        // answered, and then lets pending work settle, so the late answer reaches a destroyed
        // activity.
        AppTestSupport.waitFor(() -> AppTestSupport.requestsTo("/member/updateGuidQcord.do") == 2);
        card.pause().stop().destroy();
        AppTestSupport.settle();
    }

    /**
     * Walks one pick: tap the QR image, answer ACTION_PICK with the file's URI, then copy the file
     * to the crop request's output URI and answer the crop with RESULT_OK.
     */
    private static void pickQrCode(MyCardActivity screen, File picked) throws Exception {
        click(screen.findViewById(R.id.img_qr));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        // the crop screen writes the cut image where it is asked to
        Intent crop = shadowOf(screen).getNextStartedActivity();
        Files.copy(picked.toPath(), new File(((android.net.Uri) crop.getParcelableExtra("output")).getPath()).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void syncWechatListsTheWeChatFriendsThatTheChatKeeps() throws Exception {
        // opened here first: two threads that open it at once close each other's connection
        ImGreenDaoManager.getInstance().startDB();
        // Contacts load in the background; once the chat holds wx contacts, the sync screen's
        // adapter must list exactly as many as ImCaller returns.
        ImCaller.preloadContacts();
        AppTestSupport.waitFor(() -> !ImCaller.getWxContacts().isEmpty());
        SynWechatActivity screen = open(SynWechatActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_syn_wechat);
        assertEquals(ImCaller.getWxContacts().size(), list.getAdapter().getItemCount());
    }

    @Test
    public void feedbackReachesTheServerAndClosesTheScreen() throws Exception {
        FeedbackActivity screen = open(FeedbackActivity.class);
        ((EditText) screen.findViewById(R.id.edit_feedback)).setText(" 希望增加夜间模式 ");
        // The text is sent trimmed, so the request body holds it without the surrounding spaces,
        // together with the guide's memberNo G001.
        click(screen.findViewById(R.id.btn_commit));
        AppTestSupport.waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.commit_success), ShadowToast.getTextOfLatestToast());
        String sent = last("/api/personal/addSuggest.do");
        assertTrue(sent, sent.contains("\"content\":\"希望增加夜间模式\"") && sent.contains("\"memberNo\":\"G001\""));
    }

    @Test
    public void anEmptyFeedbackCannotBeSent() {
        FeedbackActivity screen = open(FeedbackActivity.class);
        // The commit button follows the field: disabled when empty, enabled after one character,
        // and disabled again once cleared.
        assertFalse(screen.findViewById(R.id.btn_commit).isEnabled());
        ((EditText) screen.findViewById(R.id.edit_feedback)).setText("a");
        assertTrue(screen.findViewById(R.id.btn_commit).isEnabled());
        ((EditText) screen.findViewById(R.id.edit_feedback)).setText("");
        assertFalse(screen.findViewById(R.id.btn_commit).isEnabled());
    }

    @Test
    public void theAddressBookListsColleaguesByLetterAndDialsOne() throws Exception {
        ContactsActivity screen = open(ContactsActivity.class);
        final RecyclerView groups = (RecyclerView) screen.findViewById(R.id.recycler_contacts);
        // The test waits for two letter groups, then measures and lays out the list by hand;
        // without a layout pass the RecyclerView has no child views and getChildAt(0) would be
        // null.
        AppTestSupport.waitFor(() -> groups.getAdapter().getItemCount() == 2);
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 2000);
        // 李 (L) before 王 (W)
        View first = groups.getChildAt(0);
        assertEquals("L", ((TextView) first.findViewById(R.id.txt_index_char)).getText().toString());
        ListView people = (ListView) first.findViewById(R.id.listview_contacts_item);
        // Rows of the inner ListView are built straight from its adapter, and clicking the first
        // one dials that colleague's number.
        View row = people.getAdapter().getView(0, null, people);
        assertEquals("李店长", ((TextView) row.findViewById(R.id.txt_contact_name)).getText().toString());
        people.performItemClick(row, 0, 0);
        assertEquals("tel:13800000002", nextStarted(screen).getDataString());
    }

    @Test
    public void aboutUsShowsTheMerchantAndOpensItsAgreement() throws Exception {
        // AboutUsActivity is built from the intent the about entry started, so it gets the same
        // extras as from the me tab; the agreement link shows once its data arrives.
        AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class, openFromMeTab(R.id.txt_about)).setup().get();
        AppTestSupport.waitFor(() -> screen.findViewById(R.id.txt_protocal).getVisibility() == View.VISIBLE);
        assertEquals("0571-00000000", text(screen, R.id.txt_technology_call));
        click(screen.findViewById(R.id.txt_protocal));
        Intent next = nextStarted(screen);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The page behind key_url is fetched with AppTestSupport.read and must hold the
        // agreement's HTML.
        assertTrue(AppTestSupport.read(next.getStringExtra("key_url")).contains("<p>用户协议：示例文本。</p>"));
    }

    @Test
    public void theHelpCentreOpensItsPage() throws Exception {
        Intent next = openFromMeTab(R.id.txt_course);
        assertEquals(CourseWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppTestSupport.read(next.getStringExtra("key_url")).contains("<h1>帮助中心</h1>"));
    }

    @Test
    public void aboutUsOpensTheHomepage() throws Exception {
        AboutUsActivity screen = open(AboutUsActivity.class);
        // The homepage link opens the WebView with exactly the URL the text view shows.
        click(screen.findViewById(R.id.txt_home_url));
        Intent next = nextStarted(screen);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(text(screen, R.id.txt_home_url), next.getStringExtra("key_url"));
    }

    @Test
    public void turningTheMessageSoundOffIsKeptAndHeardByTheChat() {
        SettingActivity screen = open(SettingActivity.class);
        // One tap turns sound off both in the kept preference, read with true as the default when
        // absent, and in the chat's config.
        click(screen.findViewById(R.id.switch_sound));
        assertFalse(PrefsUtil.getPrefs().getBoolean(MessageSettings.KEY_SOUND, true));
        assertFalse(ImUiManager.getConfig().isEnableSound());
        // the screen shows what was kept when it opens again
        assertFalse(((android.widget.Checkable) open(SettingActivity.class).findViewById(R.id.switch_sound)).isChecked());
    }

    /**
     * Returns the last recorded request whose line starts with POST, the exact path and a space,
     * or null when none does; the space keeps a path from matching a longer one that starts the
     * same way.
     */
    private static String last(String path) {
        String found = null;
        for (String request : ApiServer.getRequests()) {
            if (request.startsWith("POST " + path + " ")) {
                found = request;
            }
        }
        return found;
    }
}
