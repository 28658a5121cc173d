package com.zaldalin.jm.util;

import com.zaldalin.jm.AppTestSupport;
import com.zaldalin.jm.db.CityDBHelper;
import com.zaldalin.jm.greendao.manager.GreenDaoManager;
import com.zaldalin.stub.api.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The city list is downloaded from the server into the database once, and again only when the
 * server's data version is newer than the one kept.
 */
@RunWith(RobolectricTestRunner.class)
public class CityAreaSyncTest {

    @Before
    public void logIn() throws Exception {
        GreenDaoManager.getInstance().closeDB();
        AppTestSupport.startServers();
        AppTestSupport.login(AppTestSupport.GUIDE_MOBILE, AppTestSupport.GUIDE_PASSWORD);
    }

    @After
    public void stop() {
        AppTestSupport.stopServers();
        GreenDaoManager.getInstance().closeDB();
    }

    @Test
    public void citiesAreDownloadedOnceForAVersion() throws Exception {
        assertTrue(!CityAreaSync.hasCities());
        CityAreaSync.syncCities();
        AppTestSupport.waitFor(() -> CityAreaSync.hasCities() && PrefsUtil.getInt("s_city_version", 0) > 0);
        int cities = CityDBHelper.queryAllCity().size();
        long before = AppTestSupport.requestsTo("/area/findAllList.do");

        int requests = ApiServer.getRequests().size();
        CityAreaSync.syncCities();
        // the version asked again is the same: nothing more is downloaded
        AppTestSupport.waitFor(() -> ApiServer.getRequests().size() > requests);
        Thread.sleep(300);
        AppTestSupport.waitFor(() -> true);
        assertEquals(1, before);
        assertEquals(before, AppTestSupport.requestsTo("/area/findAllList.do"));
        assertEquals(cities, CityDBHelper.queryAllCity().size());
    }
}
