/*
 * Static helpers for CityInfo rows on the writable greenDAO session: bulk insert-or-replace,
 * delete, listing all rows or only those under one parent id, and mapping a code to its name.
 */
package com.zaldalin.jm.db;

import android.text.TextUtils;

import com.zaldalin.jm.bean.CityInfo;
import com.zaldalin.jm.greendao.gen.CityInfoDao;
import com.zaldalin.jm.greendao.manager.GreenDaoManager;

import java.util.List;

/**
 * CityInfo表数据操作类
 */
public class CityDBHelper {
    /**
     * Does the same as addAllCity: the whole list is inserted or replaced in a single transaction.
     */
    public static void updateCity(List<CityInfo> city) {
        getCityDao().insertOrReplaceInTx(city);
    }

    /**
     * 将城市数据存入DB
     */
    public static void addAllCity(List<CityInfo> city) {
        getCityDao().insertOrReplaceInTx(city);
    }

    private static CityInfoDao getCityDao() {
        return GreenDaoManager.getInstance().getWritableDaoSession().getCityInfoDao();
    }

    public static void deleteCity(CityInfo city) {
        getCityDao().delete(city);
    }

    public static List<CityInfo> queryAllAreaByParentId(String parentId) {
        // Matches ParentId exactly, and an id with no children yields an empty list.
        return getCityDao().queryBuilder().where(CityInfoDao.Properties.ParentId.eq(parentId)).list();
    }

    public static List<CityInfo> queryAllCity() {
        return getCityDao().queryBuilder().list();
    }

    public static String queryAreaNameByCode(String code) {
        String name = "";
        // A null or empty code yields "" without a query, and an unknown code also ends as "".
        if (TextUtils.isEmpty(code)) {
            return name;
        }

        // unique() throws when two rows share the code, so codes are expected to be distinct.
        CityInfo city = getCityDao().queryBuilder().where(CityInfoDao.Properties.Code.eq(code)).unique();
        if (city != null) {
            name = city.getName();
        }

        return name;
    }
}
