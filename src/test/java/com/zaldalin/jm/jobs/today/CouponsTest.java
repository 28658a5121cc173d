/*
 * Drives the coupon screens in Robolectric, logged in as the guide: the list of coupon types, the
 * coupons of one type and their rule page, the QR scanner, the redeem form and the consumption
 * records. Each test builds its activity and waits until rows, toasts or a finishing screen
 * appear. It then checks what the screen shows, the request body the API server recorded (read
 * through TodayWorkTest.request and sent) and the Intent the screen started. The scanner tests
 * reach the camera through reflection and feed it one generated preview frame that holds a QR
 * code. The servers are started and a login made before each test, and the servers are stopped
 * after it.
 */
package com.zaldalin.jm.jobs.today;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.AppTestSupport;
import com.zaldalin.jm.R;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.scancoupons.ConsumerEntryActivity;
import com.zaldalin.jm.ui.scancoupons.ConsumerRecordActivity;
import com.zaldalin.jm.ui.scancoupons.ScanCouponsActivity;
import com.zaldalin.jm.ui.today.task.invite.CouponDetailActivity;
import com.zaldalin.jm.ui.today.task.invite.CouponRuleActivity;
import com.zaldalin.jm.ui.today.task.invite.CouponTypeListActivity;
import com.zaldalin.jm.ui.zxing.camera.CameraManager;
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

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static com.zaldalin.jm.AppTestSupport.text;
import static com.zaldalin.jm.AppTestSupport.listOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 招客 / coupons: the merchant's coupon types, the coupons of a type, a coupon's rule page, the
 * scanner, the redeem form and the consumption records, for a guide against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    /**
     * Besides running before each test, aFailedLoadOffersAReload calls this again to bring the API
     * server back and log in anew after stopping it; refreshUser makes UserSession read the user
     * that login produced.
     */
    @Before
    public void logIn() throws Exception {
        AppTestSupport.startServers();
        AppTestSupport.login(AppTestSupport.GUIDE_MOBILE, AppTestSupport.GUIDE_PASSWORD);
        UserSession.refreshUser();
    }

    @After
    public void stopServers() {
        // lets ButterKnife take clicks again
        ShadowLooper.idleMainLooper();
        AppTestSupport.stopServers();
    }



    /**
     * Clicks, runs the main looper so that navigation the click handler posts gets to start, then
     * takes the next started Intent, or null if none was started. getNextStartedActivity removes
     * what it returns, so each call sees only the next Intent.
     */
    private static Intent clicked(Activity screen, View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theCouponTypesOfTheMerchantAreListed() throws Exception {
        // setup() runs create, start and resume, which makes the screen request its list; listOf
        // is given the one row expected and returns the list once that row is there.
        CouponTypeListActivity screen = Robolectric.buildActivity(CouponTypeListActivity.class).setup().get();
        RecyclerView list = listOf(screen, R.id.rv_coupon_list, 1);
        assertEquals("满减", text(list.getChildAt(0), R.id.tv_coupon_type));
        // The request body must carry the logged-in guide's merchant number M001.
        assertTrue(TodayWorkTest.request("/coupon/findCouponTypeList.do").contains("\"merchantNo\":\"M001\""));

        // Tapping the first type row opens the coupon detail and passes the type's code CT1 under
        // the extra "code".
        Intent next = clicked(screen, list.getChildAt(0));
        assertEquals(CouponDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CT1", next.getStringExtra("code"));

        // the title bar's 核销记录 opens the consumption records
        TextView records = ((CustomTitleBar) screen.findViewById(R.id.view_title)).getRightText();
        // isShown needs the view and all its ancestors to be visible, so a hidden right text or
        // title bar fails this check as well as wrong text.
        assertTrue(records.isShown() && "核销记录".equals(records.getText().toString()));
        assertEquals(ConsumerRecordActivity.class.getName(), clicked(screen, records).getComponent().getClassName());
    }

    @Test
    public void aFailedLoadOffersAReload() throws Exception {
        // Stopping the API server before setup makes the first load fail, so the screen shows its
        // error view instead of rows.
        ApiServer.stop();
        CouponTypeListActivity screen = Robolectric.buildActivity(CouponTypeListActivity.class).setup().get();
        // The error view can appear later than setup, so its presence is tested before its text is
        // read from the whole window.
        AppTestSupport.waitFor(() -> screen.findViewById(R.id.tv_tlib_error) != null
                && "加载失败".equals(text(screen.getWindow().getDecorView(), R.id.tv_tlib_error)));
        // Calling logIn again restarts the servers and logs in, so the reload the retry button
        // starts has a server to answer it.
        logIn();
        screen.findViewById(R.id.btn_tlib_error).performClick();
        // The reload must fill the list with its one row; without it listOf never sees the row and
        // the test fails.
        listOf(screen, R.id.rv_coupon_list, 1);
    }

    @Test
    public void theCouponsOfATypeAreListedAndOpenTheirRules() throws Exception {
        // The Intent is built by hand with the extras the detail screen reads, the type code CT1
        // and its name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponDetailActivity.class)
                .putExtra("code", "CT1").putExtra("type", "满减");
        CouponDetailActivity screen = Robolectric.buildActivity(CouponDetailActivity.class, intent).setup().get();
        RecyclerView list = listOf(screen, R.id.rv_coupon_list, 1);
        assertEquals("满减券", text(list.getChildAt(0), R.id.tv_des));
        assertEquals("有效期：2024-05-01 至 2024-12-31", text(list.getChildAt(0), R.id.tv_duration));
        String sent = TodayWorkTest.request("/coupon/findCouponRuleList.do");
        // sent is passed as the assertion message so a failure prints the whole request; the body
        // must carry the type code and the session's shop S001.
        assertTrue(sent, sent.contains("\"couponTypeCode\":\"CT1\"") && sent.contains("\"shopNo\":\"S001\""));

        // the rule page is the coupon's page for this guide
        Intent rules = clicked(screen, list.getChildAt(0));
        assertEquals(CouponRuleActivity.class.getName(), rules.getComponent().getClassName());
        // Robolectric only records the started Intent, so a CouponRuleActivity is built from it
        // here to see the page it loads.
        CouponRuleActivity page = Robolectric.buildActivity(CouponRuleActivity.class, rules).setup().get();
        WebView web = findWebView(page.getWindow().getDecorView());
        // The URL carries the guide G001, the coupon's rule number CP1, the shop and the merchant
        // as query parameters; getLastLoadedUrl returns it without anything being fetched.
        assertEquals("http://shop.example/coupon/rule?memberNoGm=G001&ruleNo=CP1&shopNo=S001&merchantNo=M001",
                shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Searches the view tree depth first and returns the first WebView in child order, or null
     * when the tree holds none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A camera preview frame (Y plane, then chroma) that shows the text as a QR code in its middle. */
    private static byte[] frameShowing(String text, int width, int height) throws Exception {
        // A 100 by 100 size is requested; the matrix's own width and height are used below to
        // place it.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 100, 100);
        // Room for a luma plane of width*height bytes followed by chroma of half that size; for
        // example 640 by 480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // Every byte starts at 255, so the picture is white and only the dark modules need
        // writing.
        Arrays.fill(frame, (byte) 255);
        // The offsets centre the code; a 100-wide code in a 640-wide frame starts at column (640 -
        // 100) / 2 = 270. The frame has to be at least as large as the code for the indices below
        // to stay in the luma plane.
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Row-major luma index: row top + y times the width plus column left + x; dark
                    // modules become black, and the chroma half keeps its fill.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    /** Opens the scanner, lets its surface come up and shows the camera one frame. */
    private static ScanCouponsActivity scan(String text) throws Exception {
        // Drains Intents still queued from earlier screens, so the peek and the assertNull after
        // scanning see only what the scanner starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // an earlier screen's
        }
        ActivityController<ScanCouponsActivity> controller = Robolectric.buildActivity(ScanCouponsActivity.class).setup();
        ScanCouponsActivity screen = controller.get();
        SurfaceView surface = (SurfaceView) screen.findViewById(R.id.scanner_view);
        // Robolectric does not create the surface itself, so surfaceCreated is called with the
        // holder; the code below expects the camera to be open in CameraManager after it.
        screen.surfaceCreated(surface.getHolder());
        // The camera is held in a private field of the CameraManager singleton, so reflection
        // reads it.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        // The frame is built at the camera's preview size, so its bytes match the dimensions the
        // decoder reads them with.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Delivers the bytes to the preview callback the scanner registered, as one camera frame.
        shadowOf(camera).invokePreviewCallback(frameShowing(text, size.width, size.height));
        return screen;
    }

    @Test
    public void aScannedCardNumberOpensTheRedeemForm() throws Exception {
        ScanCouponsActivity screen = scan("CP1-0002");
        // The scan result arrives asynchronously, so each poll runs the main looper for 10 ms and
        // peeks, without removing, until an Intent is queued.
        AppTestSupport.waitFor(() -> {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConsumerEntryActivity.class.getName(), next.getComponent().getClassName());
        // The decoded text is passed on unchanged under scanExtraKey.
        assertEquals("CP1-0002", next.getStringExtra(ScanCouponsActivity.scanExtraKey));
        screen.finish();
    }

    @Test
    public void aScannedLinkIsNotACoupon() throws Exception {
        ScanCouponsActivity screen = scan("http://shop.example/x");
        // A decoded link is rejected with a toast, and no screen may be started for it.
        AppTestSupport.waitFor(() -> "不是本店的优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.finish();
    }

    @Test
    public void aCouponIsRedeemedWithItsInvitationCode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsumerEntryActivity.class)
                .putExtra(ScanCouponsActivity.scanExtraKey, "CP1-0002");
        ConsumerEntryActivity screen = Robolectric.buildActivity(ConsumerEntryActivity.class, intent).setup().get();
        // The form fills the card number field from the scanned extra.
        assertEquals("CP1-0002", text(screen.getWindow().getDecorView(), R.id.edit_card_number));

        screen.findViewById(R.id.btn_submit_coupons).performClick();
        // With no invitation code the form stops at a toast, and no findCouponRecord.do request
        // may be recorded.
        assertEquals("请输入邀请码！", ShadowToast.getTextOfLatestToast());
        assertFalse(TodayWorkTest.sent("/coupon/findCouponRecord.do"));

        ((EditText) screen.findViewById(R.id.edit_plc_code)).setText("PLC9");
        screen.findViewById(R.id.btn_submit_coupons).performClick();
        // The form finishes itself once the server has accepted the redemption.
        AppTestSupport.waitFor(screen::isFinishing);
        assertTrue(TodayWorkTest.sent("/coupon/findCouponRecord.do"));

        // a submission that fails is told, and the form stays with what was typed
        ConsumerEntryActivity again = Robolectric.buildActivity(ConsumerEntryActivity.class, intent).setup().get();
        ((EditText) again.findViewById(R.id.edit_plc_code)).setText("PLC9");
        // Stopping the API server after setup lets the form open normally but makes its submission
        // fail.
        ApiServer.stop();
        again.findViewById(R.id.btn_submit_coupons).performClick();
        // The expected toast is the app's own commit_fail string, so the test follows that
        // resource's text.
        AppTestSupport.waitFor(() -> again.getString(R.string.commit_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());

        // closed before the answer comes, the form takes it without failing
        ActivityController<ConsumerEntryActivity> left = Robolectric.buildActivity(ConsumerEntryActivity.class, intent).setup();
        ((EditText) left.get().findViewById(R.id.edit_plc_code)).setText("PLC9");
        left.get().findViewById(R.id.btn_submit_coupons).performClick();
        // The form is torn down right after its click, so the answer reaches a destroyed activity;
        // the test passes only if settling that pending work throws nothing.
        left.pause().stop().destroy();
        AppTestSupport.settle();
    }

    @Test
    public void theConsumptionRecordsOfTheGuideAreListed() throws Exception {
        // Shows the consumption records for the guide.
        ConsumerRecordActivity screen = Robolectric.buildActivity(ConsumerRecordActivity.class).setup().get();
        RecyclerView list = listOf(screen, R.id.rv_conusmer_list, 1);
        assertEquals("满减券", text(list.getChildAt(0), R.id.coupon_name));
        // With a record listed, rl_hint_view must be GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_hint_view).getVisibility());
        // The records are requested with the guide's member number G001.
        assertTrue(TodayWorkTest.request("/coupon/findCouponRecord.do").contains("\"memberNo\":\"G001\""));
    }
}
