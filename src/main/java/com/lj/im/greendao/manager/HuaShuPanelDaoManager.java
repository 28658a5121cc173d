/*
 * Static helpers that save, clear and load HuaShuPanelEntity rows through DAOs taken from the
 * common sessions of the ImGreenDaoManager singleton.
 */
package com.lj.im.greendao.manager;

import android.text.TextUtils;

import com.lj.im.greendao.gen.HuaShuPanelEntityDao;
import com.lj.im.ui.entity.HuaShuPanelEntity;

import java.util.List;

/**
 * 话术Manager
 */
public class HuaShuPanelDaoManager {

    public static HuaShuPanelEntityDao getWriteDao(){
        return ImGreenDaoManager.getInstance().getCommonWritableDaoSession().getHuaShuPanelEntityDao();
    }

    public static HuaShuPanelEntityDao getReadDao(){
        return ImGreenDaoManager.getInstance().getCommonReadableDaoSession().getHuaShuPanelEntityDao();
    }

    /**
     * Returns -1 without writing when the code is null or empty; otherwise returns the row ID of
     * the insert or replace.
     */
    public static long insertHuaShuPanelEntity(HuaShuPanelEntity entity){
        if(TextUtils.isEmpty(entity.getCode())){
            return -1;
        }
        return getWriteDao().insertOrReplace(entity);
    }

    /**
     * Removes every panel row from the table.
     */
    public static void deleteHuaShuPanelEntityList(){
        getWriteDao().deleteAll();
    }

    /**
     * Null or empty lists are skipped; otherwise one transaction covers all rows.
     */
    public static void insertHuaShuPanelEntityList(List<HuaShuPanelEntity> list){
        if(list != null && list.size() > 0){
            getWriteDao().insertOrReplaceInTx(list);
        }
    }

    public static List<HuaShuPanelEntity> queryAllPanel(){
        return getReadDao().loadAll();
    }
}
