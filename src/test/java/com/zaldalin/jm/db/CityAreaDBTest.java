/*
 * Checks the city and area tables behind CityDBHelper and AreaDBHelper under Robolectric. Writing
 * a row again under the same key replaces it, and a lookup of an unknown, empty or null code gives
 * an empty string.
 */
package com.zaldalin.jm.db;

import com.zaldalin.jm.bean.AreaInfo;
import com.zaldalin.jm.bean.CityInfo;
import com.zaldalin.jm.greendao.manager.GreenDaoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CityAreaDBTest {

    /** Each test opens the database afresh in its own files. */
    @Before
    @After
    public void closeDatabase() {
        // closeDB is run both before and after each test and drops the connection held by the
        // GreenDaoManager singleton.
        GreenDaoManager.getInstance().closeDB();
    }

    @Test
    public void citiesAreReplacedByIdAndFoundByParentAndCode() {
        CityDBHelper.addAllCity(Arrays.asList(new CityInfo("1", "440000", "广东省", "0"),
                new CityInfo("2", "440100", "广州", "1"), new CityInfo("3", "440300", "深圳", "1")));
        // Id 3 is written again, and the count of 3 below shows the row was replaced, not added.
        CityDBHelper.updateCity(Arrays.asList(new CityInfo("3", "440300", "深圳市", "1")));

        assertEquals(3, CityDBHelper.queryAllCity().size());
        // Two rows have parent id 1: codes 440100 and 440300.
        assertEquals(2, CityDBHelper.queryAllAreaByParentId("1").size());
        assertEquals("深圳市", CityDBHelper.queryAreaNameByCode("440300"));
        // Unknown and empty codes both give "" rather than null.
        assertEquals("", CityDBHelper.queryAreaNameByCode("999999"));
        assertEquals("", CityDBHelper.queryAreaNameByCode(""));
    }

    @Test
    public void areasAreReplacedByCodeAndNamedByIt() {
        AreaDBHelper.addAreas(Arrays.asList(new AreaInfo("华南", "A1"), new AreaInfo("华北", "A2")));
        // Code A1 is added a second time; the count stays 2 and the later name wins.
        AreaDBHelper.addAreas(Arrays.asList(new AreaInfo("华南区", "A1")));

        assertEquals(2, AreaDBHelper.queryAllAreas().size());
        assertEquals("华南区", AreaDBHelper.queryAreaNameByCode("A1"));
        // A null code gives "" without throwing.
        assertEquals("", AreaDBHelper.queryAreaNameByCode(null));
    }
}
