/*
 * Holds one set of DAOs for the three entities over a shared database. Each DAO works from its own
 * copy of the config built by DaoMaster, so identity caching is per session. Entities are
 * registered by class so the base session's generic calls find the matching DAO, and clear empties
 * all three identity caches at once.
 */
package com.zaldalin.jm.greendao.gen;

import com.zaldalin.jm.bean.AreaInfo;
import com.zaldalin.jm.bean.CityInfo;
import com.zaldalin.jm.bean.SearchClientDetailInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session DAO (schema version 12): manages all DAOs and keeps track of identities.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig areaInfoDaoConfig;
    private final DaoConfig cityInfoDaoConfig;
    private final DaoConfig searchClientDetailInfoDaoConfig;

    private final AreaInfoDao areaInfoDao;
    private final CityInfoDao cityInfoDao;
    private final SearchClientDetailInfoDao searchClientDetailInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope started here private to this session instead of sharing
        // it through the master's map. The get returns null, and the clone call then throws, if
        // DaoMaster did not register this DAO class.
        areaInfoDaoConfig = daoConfigMap.get(AreaInfoDao.class).clone();
        areaInfoDaoConfig.initIdentityScope(type);

        cityInfoDaoConfig = daoConfigMap.get(CityInfoDao.class).clone();
        cityInfoDaoConfig.initIdentityScope(type);

        searchClientDetailInfoDaoConfig = daoConfigMap.get(SearchClientDetailInfoDao.class).clone();
        searchClientDetailInfoDaoConfig.initIdentityScope(type);

        areaInfoDao = new AreaInfoDao(areaInfoDaoConfig, this);
        cityInfoDao = new CityInfoDao(cityInfoDaoConfig, this);
        searchClientDetailInfoDao = new SearchClientDetailInfoDao(searchClientDetailInfoDaoConfig, this);

        registerDao(AreaInfo.class, areaInfoDao);
        registerDao(CityInfo.class, cityInfoDao);
        registerDao(SearchClientDetailInfo.class, searchClientDetailInfoDao);
    }
    
    /**
     * Drops cached entity instances in all three identity scopes, so later loads build new objects
     * from the rows.
     */
    public void clear() {
        areaInfoDaoConfig.clearIdentityScope();
        cityInfoDaoConfig.clearIdentityScope();
        searchClientDetailInfoDaoConfig.clearIdentityScope();
    }

    public AreaInfoDao getAreaInfoDao() {
        return areaInfoDao;
    }

    public CityInfoDao getCityInfoDao() {
        return cityInfoDao;
    }

    public SearchClientDetailInfoDao getSearchClientDetailInfoDao() {
        return searchClientDetailInfoDao;
    }

}
