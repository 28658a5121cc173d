/*
 * Static helpers that write expression rows through the common writable session and read them
 * through the common readable session, fetching the DAO from the ImGreenDaoManager singleton on
 * each call.
 */
package com.lj.im.greendao.manager;

import com.lj.im.greendao.gen.ExpressionEntityDao;
import com.lj.im.ui.entity.ExpressionEntity;

import java.util.List;

public class ExpressionDaoManager {

    public static ExpressionEntityDao getWriteDao() {
        return ImGreenDaoManager.getInstance().getCommonWritableDaoSession().getExpressionEntityDao();
    }

    public static ExpressionEntityDao getReadDao() {
        return ImGreenDaoManager.getInstance().getCommonReadableDaoSession().getExpressionEntityDao();
    }

    public static long insertEntity(ExpressionEntity entity) {
        return getWriteDao().insertOrReplace(entity);
    }

    /**
     * Null or empty lists are skipped; otherwise all rows are inserted or replaced in one
     * transaction.
     */
    public static void insertList(List<ExpressionEntity> list) {
        if (list != null && list.size() > 0) {
            getWriteDao().insertOrReplaceInTx(list);
        }
    }

    /**
     * Keeps only rows that match the package code and have status 1, ordered by ascending show
     * index.
     */
    public static List<ExpressionEntity> queryExpressionEntityList(String code) {
        return getReadDao().queryBuilder().where(ExpressionEntityDao.Properties.PackageCode.eq(code),
                ExpressionEntityDao.Properties.Status.eq(1))
                .orderAsc(ExpressionEntityDao.Properties.ShowIndex).list();
    }
}
