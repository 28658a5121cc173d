/*
 * Walks a first start under Robolectric, building each activity from the intent that the previous
 * one started. LaunchActivity runs until the main looper has idled one second and then starts the
 * guide. The guide's pager is moved to its last page, and a click on that page's guide view starts
 * LoginActivity and clears the first-loading flag.
 */
package com.zaldalin.jm.ui;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.zaldalin.jm.R;
import com.zaldalin.jm.ui.launch.LaunchActivity;
import com.zaldalin.jm.ui.start.GuideViewpageActivity;
import com.zaldalin.jm.ui.user.account.LoginActivity;
import com.zaldalin.jm.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * A first start: the launcher opens the guide, and a tap on the guide's last page opens login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartGoesThroughTheGuideToLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Runs the tasks posted to the main looper within the next second, so a delayed start of
        // the guide has happened before the next started activity is read.
        idleMainLooper(1, TimeUnit.SECONDS);
        Intent guideIntent = shadowOf(launch).getNextStartedActivity();
        assertEquals(GuideViewpageActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuideViewpageActivity guide = Robolectric.buildActivity(GuideViewpageActivity.class, guideIntent).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // There are four pages, so index 3 below is the last one.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        // getChildAt(3) needs the pager to hold all four pages as children after the move.
        pager.getChildAt(3).findViewById(R.id.guide).performClick();
        Intent loginIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        // The default is true, so a missing lj_first_loading key also fails this check.
        assertFalse(PrefsUtil.getBoolean("lj_first_loading", true));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        // Only the two login fields are checked, and no login is made.
        assertNotNull(login.findViewById(R.id.edit_account));
        assertNotNull(login.findViewById(R.id.edit_password));
    }
}
