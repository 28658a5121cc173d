/*
 * Drives the web shop activity under Robolectric by calling its JavaScript bridge directly, as the
 * loaded page's script would. Each test then checks the intents, toasts and loaded URLs the app
 * answers with. openTheShop starts the servers, logs the guide in, builds ShopOnlineWebActivityX5
 * and pulls the WebView and its "clientObject" bridge out of the view tree; stopServers undoes
 * this after each test. The next and toast helpers read results off the activity's shadow and the
 * main looper. Origin checks work by firing onPageStarted on the page's WebViewClient before a
 * bridge call, so the call is judged against the page started last.
 */
package com.zaldalin.jm.jobs.user;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lj.common.util.ToastUtil;
import com.lj.im.caller.ImCaller;
import com.lj.im.greendao.manager.ImGreenDaoManager;
import com.lj.im.ui.entity.ShareEntity;
import com.lj.im.ui.view.ChatContentActivity;
import com.lj.im.ui.view.ShareChooseContentActivity;
import com.zaldalin.jm.AppTestSupport;
import com.zaldalin.jm.config.ApiBase;
import com.zaldalin.jm.ui.MainActivity;
import com.zaldalin.shoponline.jsbridge.JsBridge;
import com.zaldalin.shoponline.ui.SelectWxContactActivity;
import com.zaldalin.shoponline.ui.ShopOnlineWebActivity;
import com.zaldalin.shoponline.ui.ShopOnlineWebActivityX5;
import com.zaldalin.shoponline.ui.VRPreviewWebActivity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web shop: the page it loads, and what the page asks of the app through its JavaScript
 * object "clientObject".
 */
@RunWith(RobolectricTestRunner.class)
public class ShopOnlineTest {

    /**
     * The three fields are set fresh by openTheShop before every test; the tests call bridge
     * directly in place of script on the page.
     */
    private ShopOnlineWebActivityX5 shop;
    private WebView page;
    private JsBridge bridge;

    @Before
    public void openTheShop() throws Exception {
        // Closes chat databases an earlier test left open, so the login and any chat preload below
        // start from closed connections.
        ImGreenDaoManager.getInstance().closeAllDB();
        // The servers must be up before login, which talks to them; the logged-in guide is who
        // userInfo reports and whom memberNoGm is compared with.
        AppTestSupport.startServers();
        AppTestSupport.login(AppTestSupport.GUIDE_MOBILE, AppTestSupport.GUIDE_PASSWORD);
        // setup() runs create, start and resume, so by the time this returns the home page load
        // has already been requested.
        shop = Robolectric.buildActivity(ShopOnlineWebActivityX5.class).setup().get();
        page = find(shop.getWindow().getDecorView());
        // The interface is read from the WebView's shadow under the same name the page uses.
        bridge = (JsBridge) shadowOf(page).getJavascriptInterface("clientObject");
    }

    @After
    public void stopServers() {
        // The chat databases are closed after the servers stop, so no open connection is carried
        // into the next test.
        AppTestSupport.stopServers();
        ImGreenDaoManager.getInstance().closeAllDB();
    }

    /**
     * Depth-first search from the given view that returns the first WebView met in child order, or
     * null when the tree holds none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The latest toast, once the toasts that the page's calls posted have shown. */
    private static String toast() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Each call removes one intent from the activity's started queue, so a second call after a
     * single start returns null.
     */
    private Intent next() {
        return shadowOf(shop).getNextStartedActivity();
    }

    @Test
    public void theShopOpensItsHomePage() {
        // The activity loads the shop over https with ApiBase.SHOP_URL as host and path, and
        // nothing else has loaded since setup.
        assertEquals("https://" + ApiBase.SHOP_URL, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aPageOfAnyOtherOriginGetsNothingOfTheApp() {
        // Both a foreign host and the shop's own host over plain http count as another origin:
        // shortMsg starts nothing and userInfo answers an empty JSON object.
        WebViewClient client = shadowOf(page).getWebViewClient();
        // a link of the shop's page leads to another site, or to its host in plain http
        for (String other : new String[]{"https://other.example/p/1", "http://" + ApiBase.SHOP_URL}) {
            client.onPageStarted(page, other, null);
            bridge.shortMsg("{\"mobile\":\"13900000009\",\"msg\":\"您好\"}");
            assertEquals("{}", bridge.userInfo());
        }
        // Null shows that neither refused shortMsg call queued an activity.
        assertNull(next());
        // Starting the https shop page again brings the bridge back, so the refusal follows the
        // current page and is not a lasting block.
        client.onPageStarted(page, "https://" + ApiBase.SHOP_URL, null);
        bridge.shortMsg("{\"mobile\":\"13900000009\",\"msg\":\"您好\"}");
        assertEquals("smsto:13900000009", next().getDataString());
    }

    @Test
    public void theSystemWebViewsShopAnswersItsOwnPagesAlone() throws Exception {
        // The system-WebView variant is built next to the X5 shop and guards its own bridge the
        // same way: user data on its own page, an empty object once a foreign page starts.
        ShopOnlineWebActivity system = Robolectric.buildActivity(ShopOnlineWebActivity.class).setup().get();
        WebView view = find(system.getWindow().getDecorView());
        JsBridge its = (JsBridge) shadowOf(view).getJavascriptInterface("clientObject");
        assertEquals("G001", new JSONObject(its.userInfo()).getJSONObject("datas").getString("memberNoGuid"));
        shadowOf(view).getWebViewClient().onPageStarted(view, "https://other.example/p/1", null);
        assertEquals("{}", its.userInfo());
    }

    @Test
    public void thePageGetsTheLoggedInGuide() throws Exception {
        // The answer carries an appKey and the guide's data under datas; memberNoGuid G001 is the
        // number that wxChat and share compare memberNoGm with.
        JSONObject answer = new JSONObject(bridge.userInfo());
        assertEquals("YOUR_APP_KEY", answer.getString("appKey"));
        assertEquals("G001", answer.getJSONObject("datas").getString("memberNoGuid"));
    }

    @Test
    public void chatWithAClientOfTheChatOpensTheirChat() throws Exception {
        // opened here first: two threads that open it at once close each other's connection
        ImGreenDaoManager.getInstance().startDB();
        // Contacts load in the background, so the test waits until wx_c_001 is known; calling
        // wxChat before that would take the unknown-client path.
        ImCaller.preloadContacts();
        AppTestSupport.waitFor(() -> ImCaller.getContactInfo("wx_c_001") != null);
        bridge.wxChat("{\"memberNoGm\":\"G001\",\"memberNo\":\"M1\",\"noWx\":\"wx_c_001\",\"mobile\":\"13900000001\"}");
        Intent chat = next();
        assertEquals(ChatContentActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void chatWithAClientWhomTheChatDoesNotKnowDialsTheirMobile() {
        // The guide matches but noWx is unknown to the chat, so the client's mobile is offered in
        // the dialer with ACTION_DIAL instead.
        bridge.wxChat("{\"memberNoGm\":\"G001\",\"memberNo\":\"M9\",\"noWx\":\"wx_nobody\",\"mobile\":\"13900000009\"}");
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000009", dial.getDataString());
    }

    @Test
    public void aClientOfAnotherGuideIsRefused() {
        // memberNoGm G002 differs from the logged-in G001: wxChat and share each refuse with their
        // own toast and start no activity.
        bridge.wxChat("{\"memberNoGm\":\"G002\",\"memberNo\":\"M9\",\"noWx\":\"wx_nobody\",\"mobile\":\"13900000009\"}");
        assertEquals("联系人不存在", toast());
        bridge.share("{\"memberNoGm\":\"G002\",\"title\":\"沙发\",\"url\":\"http://shop/p/1\"}");
        assertEquals("分享失败:帐号不一致", toast());
        assertNull(next());
    }

    @Test
    public void aToastThatThePageAsksForOnItsOwnThreadShows() throws Exception {
        // the process's first toast, as the page's thread has no looper for a toast of its own
        Field first = ToastUtil.class.getDeclaredField("toast");
        first.setAccessible(true);
        first.set(null, null);
        // join waits for the page thread to end before toast() drains the main looper, so anything
        // that thread posted is queued by then.
        Thread pageThread = new Thread(() -> bridge.showToast("已加入购物车"));
        pageThread.start();
        pageThread.join();
        assertEquals("已加入购物车", toast());
    }

    @Test
    public void aProductSharedWithoutAWeChatOpensTheSharePicker() {
        // No noWx is given, so the share goes to the chat's content picker, with title and url
        // packed into a ShareEntity under im_share_entity.
        bridge.share("{\"memberNoGm\":\"G001\",\"title\":\"沙发\",\"detail\":\"新品\",\"img\":\"http://shop/p/1.png\",\"url\":\"http://shop/p/1\"}");
        Intent share = next();
        assertEquals(ShareChooseContentActivity.class.getName(), share.getComponent().getClassName());
        ShareEntity entity = share.getParcelableExtra("im_share_entity");
        assertEquals("沙发", entity.getShareTitle());
        assertEquals("http://shop/p/1", entity.getShareUrl());
    }

    @Test
    public void aPosterWhoseSendFailsIsNotReportedToThePageAsShared() throws Exception {
        // a client whom the chat does not know: the send fails
        bridge.share("{\"memberNoGm\":\"G001\",\"noWx\":\"wx_nobody\",\"title\":\"沙发\",\"url\":\"http://shop/p/1\"}");
        // The send is answered off the main thread, hence the wait on the failure toast; the last
        // loaded URL still being the home page shows no javascript: callback reported the share.
        AppTestSupport.waitFor(() -> "发送失败，请重新发送".equals(toast()));
        assertEquals("https://" + ApiBase.SHOP_URL, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aPickedContactIsHandedToThePage() {
        // mobileInfo starts the contact picker; its result, fed back with request code 100, is
        // handed to the page as a javascript: URL.
        bridge.mobileInfo();
        Intent pick = next();
        assertEquals(SelectWxContactActivity.class.getName(), pick.getComponent().getClassName());
        // The quote in O'Neil comes out escaped as \' inside getMobileInfo('...'), so it cannot
        // end the JavaScript string literal; idling the looper runs posted work before the URL is
        // read.
        shadowOf(shop).receiveResult(pick, 100, new Intent().putExtra("KEY_WX_CONTACT", "{\"name\":\"O'Neil\"}"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("javascript:getMobileInfo('{\"name\":\"O\\'Neil\"}')", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aVrPageOpensWithItsShare() {
        // searchVR passes url and title on as extras of the VR preview activity.
        bridge.searchVR("{\"title\":\"客厅\",\"detail\":\"现代\",\"url\":\"http://vr/1\",\"img\":\"http://vr/1.png\"}");
        Intent vr = next();
        assertEquals(VRPreviewWebActivity.class.getName(), vr.getComponent().getClassName());
        assertEquals("http://vr/1", vr.getStringExtra("EXTRA_DATA_URL"));
        assertEquals("客厅", vr.getStringExtra("EXTRA_DATA_SHARE_TITLE"));
    }

    @Test
    public void aShortMessageOpensTheComposer() {
        // shortMsg builds an ACTION_SENDTO intent with an smsto: URI for the mobile and the text
        // in sms_body.
        bridge.shortMsg("{\"mobile\":\"13900000009\",\"msg\":\"您好\"}");
        Intent sms = next();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900000009", sms.getDataString());
        assertEquals("您好", sms.getStringExtra("sms_body"));
    }

    @Test
    public void aMiniProgramIsSharedToWeChatWithAPictureOfThePage() throws Exception {
        // Counting the shares before the call and reading index "before" afterwards checks only
        // the share this call made, even if earlier tests left entries in the list; the share is
        // built off the main thread, hence the wait.
        int before = ShareAction.getShared().size();
        bridge.wxSmallShare("{\"title\":\"沙发\",\"detail\":\"新品\",\"wxSmallId\":\"gh_mini\",\"url\":\"pages/item?id=1\"}");
        AppTestSupport.waitFor(() -> ShareAction.getShared().size() > before);
        ShareAction share = ShareAction.getShared().get(before);
        UMMin mini = (UMMin) share.getMedia();
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertEquals("gh_mini", mini.getUserName());
        assertEquals("pages/item?id=1", mini.getPath());
        assertEquals("沙发", mini.getTitle());
        assertTrue(mini.getThumbImage() != null);
    }

    @Test
    public void emptyRequestsOfThePageAreRefused() {
        // Each empty request is refused with its own toast, and none of them starts an activity.
        bridge.wxChat("");
        assertEquals("联系人不存在", toast());
        bridge.shortMsg("");
        assertEquals("手机号为空", toast());
        bridge.wxSmallShare("");
        assertEquals("分享数据为空", toast());
        assertNull(next());
    }

    @Test
    public void thePageGoesBackToTheAppHome() {
        // nativePage with an empty argument starts MainActivity and finishes the shop.
        bridge.nativePage("");
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(shop.isFinishing());
    }

    @Test
    public void aPhoneLinkOpensTheDialerInsteadOfThePage() {
        // shouldOverrideUrlLoading returns true for a tel: link, so the WebView does not load it,
        // and the started intent carries the same URI.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:057100000000"));
        assertEquals("tel:057100000000", next().getDataString());
    }
}
