/*
 * Static helpers that store and list expression packages through DAOs taken from the common
 * sessions of the ImGreenDaoManager singleton.
 */
package com.lj.im.greendao.manager;

import com.lj.im.greendao.gen.ExpressionPackageEntityDao;
import com.lj.im.ui.entity.ExpressionPackageEntity;

import java.util.List;

public class ExpressionPackageDaoManager {
    public static ExpressionPackageEntityDao getWriteDao() {
        return ImGreenDaoManager.getInstance().getCommonWritableDaoSession().getExpressionPackageEntityDao();
    }

    public static ExpressionPackageEntityDao getReadDao() {
        return ImGreenDaoManager.getInstance().getCommonReadableDaoSession().getExpressionPackageEntityDao();
    }

    /**
     * Lists packages with status 1 in ascending show-index order; no other filter applies.
     */
    public static List<ExpressionPackageEntity> queryAllList() {
        return getReadDao().queryBuilder().where(ExpressionPackageEntityDao.Properties.Status.eq(1)).orderAsc(ExpressionPackageEntityDao.Properties.ShowIndex).list();
    }

    /**
     * Inserts the package, or replaces the row with the same key, and returns the row ID.
     */
    public static long insertEntity(ExpressionPackageEntity entity){
        return getWriteDao().insertOrReplace(entity);
    }

}
