/*
 * Drives the app from its launcher activity under Robolectric the way a user would. It first
 * starts the local servers from AppTestSupport and grants the storage permissions. The start test
 * then loops: waitForNext idles the main looper until the current screen starts another, and that
 * screen is built from its intent and its view tree is printed. The guide screen is paged to its
 * end and tapped, and the login screen is filled and submitted; any other screen ends the loop.
 * After a last second of idling, the latest toast and the screen reached are printed, and
 * screenshot draws the decor view into a PNG.
 */
package com.zaldalin.jm;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldalin.jm.ui.launch.LaunchActivity;
import com.zaldalin.jm.ui.start.GuideViewpageActivity;
import com.zaldalin.jm.ui.user.account.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The program's start (README): `mvn -q test -Dtest=StartApp`. Starts the stand-in servers on
 * loopback, launches the manifest's launcher under Robolectric as a person would (the storage
 * permission granted when asked), goes through the first start's guide to the login screen, logs
 * in with -Dstart.account / -Dstart.password (by default a guide of the stand-in's data file),
 * and prints each screen it reaches with its view tree; the last one is written to
 * target/start-screen.png. Not matched by surefire's default includes, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @After
    public void stopServers() {
        // Runs after the test even when start fails, so the servers it started are always stopped.
        AppTestSupport.stopServers();
    }

    @Test
    public void start() throws Exception {
        // The servers come up before the launcher activity is built.
        AppTestSupport.startServers();
        // Granted in advance, so a permission check from a screen sees them as held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // setup() takes the activity through create, start, postCreate, resume and visible.
        Activity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The loop ends when no next screen is started in time, or when a screen is neither the
        // guide nor the login.
        while (true) {
            Intent next = waitForNext(activity);
            if (next == null) {
                break;
            }
            // The class is loaded by the intent's component name, so any activity the app starts
            // can be followed, and the intent is passed so its extras reach the new screen.
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            print(activity);
            if (activity instanceof GuideViewpageActivity) {
                ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
                // Jumps straight to the last page: with a count of 3, item 2 is selected.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                // Lets the pager run its posted layout work before its children are looked up.
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                System.out.println("taps the guide's last page");
                pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.guide).performClick();
            } else if (activity instanceof LoginActivity) {
                // -Dstart.account and -Dstart.password override the guide's credentials from
                // AppTestSupport.
                String account = System.getProperty("start.account", AppTestSupport.GUIDE_MOBILE);
                String password = System.getProperty("start.password", AppTestSupport.GUIDE_PASSWORD);
                System.out.println("logs in as " + account);
                ((EditText) activity.findViewById(R.id.edit_account)).setText(account);
                ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
                activity.findViewById(R.id.btn_login).performClick();
            } else {
                // Any other screen is taken as where the run ends.
                break;
            }
        }
        // One more second of looper time, so the last screen's posted work runs before the toast
        // check and the screenshot.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("screen reached: " + activity.getClass().getName());
        screenshot(activity, new File("target/start-screen.png"));
    }

    /** The screen the activity opens, waiting up to 5 s for a server's answer; null if none. */
    private static Intent waitForNext(Activity activity) throws InterruptedException {
        // Each round gives the looper 20 ms, then sleeps 20 ms of real time for other threads: 250
        // rounds give 250 × 20 ms = 5 s of looper time.
        for (int i = 0; i < 250; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // getNextStartedActivity removes the intent it returns, so the same start is never
            // followed twice.
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                System.out.println("opens " + next.getComponent().getClassName());
                return next;
            }
            // A toast with no new screen ends the wait at once with null, so start stops on the
            // current screen.
            if (ShadowToast.getLatestToast() != null) {
                return null;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Views that are invisible or gone are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only TextView and its subclasses, such as EditText and Button, print their text in
        // quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String id = "";
        try {
            // Ids of 0 or less have no entry name; an id not in the resources makes
            // getResourceEntryName throw a NotFoundException, a RuntimeException caught below.
            id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException notAResource) {
            // a view id made at run time
        }
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        // Depth-first, with two more spaces of indent per level.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max(1, …) guards a decor view that was never laid out and reports 0 × 0, since
        // createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        // Under the class's NATIVE graphics mode, drawing fills the bitmap with real pixels.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality of 100 does not matter for PNG; try-with-resources closes the file even
            // if compress fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
