/*
 * Static helpers that save, delete and list HuaShuInfo history rows, using the non-common writable
 * and readable sessions of ImGreenDaoManager.
 */
package com.lj.im.greendao.manager;

import android.text.TextUtils;

import com.lj.im.greendao.gen.HuaShuInfoDao;
import com.lj.im.ui.entity.HuaShuInfo;

import java.util.List;

public class HuaShuDaoManager {

    public static HuaShuInfoDao getWriteDao(){
        return ImGreenDaoManager.getInstance().getWritableDaoSession().getHuaShuInfoDao();
    }

    public static HuaShuInfoDao getReadDao(){
        return ImGreenDaoManager.getInstance().getReadableDaoSession().getHuaShuInfoDao();
    }

    /**
     * Returns -1 without writing when the code is null or empty; otherwise inserts or replaces the
     * row and returns its row ID.
     */
    public static long insertHuaShuInfo(HuaShuInfo info){
        if(TextUtils.isEmpty(info.getCode())){
            return -1;
        }
        return getWriteDao().insertOrReplace(info);
    }

    public static void deleteItemHuaShuHistory(HuaShuInfo info){
        getWriteDao().delete(info);
    }

    /**
     * Null or empty lists are ignored; otherwise all deletions run in one transaction.
     */
    public static void deleteByList(List<HuaShuInfo> list){
        if(list != null && list.size() > 0){
            getWriteDao().deleteInTx(list);
        }
    }

    public static List<HuaShuInfo> selectAllHistory(){
        return getReadDao().loadAll();
    }
}
