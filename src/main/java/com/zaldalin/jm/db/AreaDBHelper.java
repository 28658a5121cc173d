/*
 * Static helpers that read and write AreaInfo rows through the writable greenDAO session from
 * GreenDaoManager, including a lookup that maps a stored value code to its label.
 */
package com.zaldalin.jm.db;

import android.text.TextUtils;

import com.zaldalin.jm.bean.AreaInfo;
import com.zaldalin.jm.greendao.gen.AreaInfoDao;
import com.zaldalin.jm.greendao.manager.GreenDaoManager;

import java.util.List;

/**
 * Area表数据操作类
 */
public class AreaDBHelper {
    public static void addAreas(List<AreaInfo> areas) {
        // Insert-or-replace in one transaction, so a row whose key already exists is overwritten
        // rather than added twice.
        getAreaInfoDao().insertOrReplaceInTx(areas);
    }

    public static List<AreaInfo> queryAllAreas() {
        return getAreaInfoDao().queryBuilder().list();
    }

    public static AreaInfoDao getAreaInfoDao() {
        return GreenDaoManager.getInstance().getWritableDaoSession().getAreaInfoDao();
    }

    public static void deleteArea(AreaInfo area) {
        getAreaInfoDao().delete(area);
    }

    public static String queryAreaNameByCode(String code) {
        String name = "";
        // A null or empty code returns the empty string without querying, as does a code that
        // matches nothing.
        if (TextUtils.isEmpty(code)) {
            return name;
        }

        // unique() gives null when no row has this value and throws if several rows share it.
        AreaInfo area = getAreaInfoDao().queryBuilder().where(AreaInfoDao.Properties.Value.eq(code)).unique();
        if (area != null) {
            name = area.getLabel();
        }

        return name;
    }
}
