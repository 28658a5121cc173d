/*
 * Opens the statistics tab and each analysis screen as the logged-in guide, and waits for the
 * server's data to show on it. The opens helper pairs that wait with the request line the screen
 * sent, which lets a test check the parameters. Teardown logs out before it stops the servers.
 */
package com.zaldalin.jm.jobs.work;

import android.app.Activity;
import android.content.Intent;

import com.zaldalin.jm.AppTestSupport;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.MainActivity;
import com.zaldalin.jm.util.PrefsUtil;
import com.zaldalin.jm.ui.statistics.CustomerAnalysisActivity;
import com.zaldalin.jm.ui.statistics.CustomerBehaviorActivity;
import com.zaldalin.jm.ui.statistics.CustomerSortActivity;
import com.zaldalin.jm.ui.statistics.MaterialAnalysisActivity;
import com.zaldalin.jm.ui.statistics.SocialAnalysisActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zaldalin.jm.jobs.work.Work.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Statistics: yesterday's summary with the analysis menu (I1) and the analysis screens it and the
 * app open (I2 to I6).
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsJobsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServers();
        login(AppTestSupport.GUIDE_MOBILE);
    }

    @After
    public void tearDown() {
        // the session keeps its user in memory: leave none behind for the next test
        UserSession.logout();
        AppTestSupport.stopServers();
    }

    @Test
    public void summaryTabShowsYesterdaysWorkAndOpensAnAnalysis() throws Exception {
        // Without this flag, MainActivity is not taken as logged in for the tab to open.
        PrefsUtil.setLoginByActivity(true);
        // The tab at index 1 holds the summary and its analysis menu.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("indexTab", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitForText(main, "跟进客户");
        // the figures are yesterday's
        waitForText(main, "昨日工作");
        // The summary is asked for with the guide's member number.
        assertTrue(request("/followAnalysisAction/findWorkDayGmCfAnalyzeIndex.do").contains("\"memberNoGm\":\"G001\""));

        click(waitForText(main, "素材分析"));
        // Material analysis opens its own screen.
        assertEquals(MaterialAnalysisActivity.class.getName(), started(main).getComponent().getClassName());
        click(waitForText(main, "社交分析"));
        // Social analysis from this menu starts no screen, and a toast shows in its place.
        assertNull(started(main));
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
    }

    /**
     * Waits until the screen shows the text from the server's answer, then returns the request
     * line so a test can check what was sent.
     */
    private String opens(Class<? extends Activity> screen, String path, String text) throws Exception {
        waitForText(Robolectric.buildActivity(screen).setup().get(), text);
        return request(path);
    }

    @Test
    public void materialAnalysisShowsEachCategory() throws Exception {
        opens(MaterialAnalysisActivity.class, "/followAnalysisAction/findMaterialTotal.do", "产品介绍");
    }

    @Test
    public void customerBehaviourShowsTheTalkPeriods() throws Exception {
        // 50% is a share the screen shows from the server's data.
        opens(CustomerBehaviorActivity.class, "/followAnalysisAction/findPmTalkTotal.do", "50%");
    }

    @Test
    public void customerAnalysisShowsTheLabels() throws Exception {
        // The label screen must send the guide's merchant, shop and member numbers.
        String sent = opens(CustomerAnalysisActivity.class, "/followAnalysisAction/findPmLabelTotal.do", "沙发");
        assertTrue(sent, sent.contains("\"merchantNo\":\"M001\"") && sent.contains("\"shopNo\":\"S001\"")
                && sent.contains("\"memberNoGm\":\"G001\""));
    }

    @Test
    public void customerSortShowsTheClientTypes() throws Exception {
        opens(CustomerSortActivity.class, "/followAnalysisAction/findPmTypeTotal.do", "意向客户");
    }

    @Test
    public void socialAnalysisShowsTheDays() throws Exception {
        // The 3 shown comes from the server's data for the days.
        opens(SocialAnalysisActivity.class, "/followAnalysisAction/findSocialAnalyze.do", "3");
    }
}
