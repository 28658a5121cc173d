/*
 * Static helpers that store, list and delete SearchClientDetailInfo rows through the writable
 * greenDAO session, with a bulk insert-or-replace, a single-entity save and a clear-all.
 */
package com.zaldalin.jm.db;

import com.zaldalin.jm.bean.SearchClientDetailInfo;
import com.zaldalin.jm.greendao.gen.SearchClientDetailInfoDao;
import com.zaldalin.jm.greendao.manager.GreenDaoManager;

import java.util.List;

public class SearchDBHelper {

    public static void updateClients(List<SearchClientDetailInfo> clients) {
        getSearchClientDetailInfoDao().insertOrReplaceInTx(clients);
    }

    public static void addClients(SearchClientDetailInfo cliend) {
        // The single entity goes through the varargs transaction form, so exactly one row is
        // inserted or replaced.
        getSearchClientDetailInfoDao().insertOrReplaceInTx(cliend);
    }

    public static List<SearchClientDetailInfo> queryAllSearchClients() {
        return getSearchClientDetailInfoDao().queryBuilder().list();
    }

    public static SearchClientDetailInfoDao getSearchClientDetailInfoDao() {
        return GreenDaoManager.getInstance().getWritableDaoSession().getSearchClientDetailInfoDao();
    }

    public static void deleteClient(SearchClientDetailInfo cliend) {
        getSearchClientDetailInfoDao().delete(cliend);
    }

    public static void deleteAllClient() {
        // Removes every row of the table, where deleteClient removes only the given entity.
        getSearchClientDetailInfoDao().deleteAll();
    }
}
