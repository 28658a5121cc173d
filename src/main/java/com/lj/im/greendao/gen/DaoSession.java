/*
 * Builds one DAO per entity for a single session. The constructor clones each DaoConfig from the
 * map DaoMaster built, sets up the clone's identity scope for the requested type, constructs the
 * DAO on that clone and registers it under its entity class. Because the configs are clones, each
 * session keeps its own identity scopes, and clear empties the scopes of this session alone. The
 * getters return the same DAO instances for the session's whole lifetime.
 */
package com.lj.im.greendao.gen;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatSessionEntity;
import com.lj.im.ui.entity.ExpressionEntity;
import com.lj.im.ui.entity.ExpressionPackageEntity;
import com.lj.im.ui.entity.HuaShuInfo;
import com.lj.im.ui.entity.HuaShuPanelEntity;
import com.lj.im.ui.entity.NotifyMessageEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config clones; clear reaches the identity scopes through these, which are the
     * same objects the DAOs below were built with.
     */
    private final DaoConfig wxContactInfoDaoConfig;
    private final DaoConfig chatContentEntityDaoConfig;
    private final DaoConfig chatSessionEntityDaoConfig;
    private final DaoConfig expressionEntityDaoConfig;
    private final DaoConfig expressionPackageEntityDaoConfig;
    private final DaoConfig huaShuInfoDaoConfig;
    private final DaoConfig huaShuPanelEntityDaoConfig;
    private final DaoConfig notifyMessageEntityDaoConfig;

    /**
     * Final and built once in the constructor; every getter returns these instances.
     */
    private final WxContactInfoDao wxContactInfoDao;
    private final ChatContentEntityDao chatContentEntityDao;
    private final ChatSessionEntityDao chatSessionEntityDao;
    private final ExpressionEntityDao expressionEntityDao;
    private final ExpressionPackageEntityDao expressionPackageEntityDao;
    private final HuaShuInfoDao huaShuInfoDao;
    private final HuaShuPanelEntityDao huaShuPanelEntityDao;
    private final NotifyMessageEntityDao notifyMessageEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the map's shared entry untouched, so the identity scope set up next
        // belongs to this session only; the map must hold an entry for every DAO class, or get
        // returns null and clone throws.
        wxContactInfoDaoConfig = daoConfigMap.get(WxContactInfoDao.class).clone();
        // Must run before the DAO is constructed below, because the DAO takes its identity scope
        // from the config when it is built.
        wxContactInfoDaoConfig.initIdentityScope(type);

        chatContentEntityDaoConfig = daoConfigMap.get(ChatContentEntityDao.class).clone();
        chatContentEntityDaoConfig.initIdentityScope(type);

        chatSessionEntityDaoConfig = daoConfigMap.get(ChatSessionEntityDao.class).clone();
        chatSessionEntityDaoConfig.initIdentityScope(type);

        expressionEntityDaoConfig = daoConfigMap.get(ExpressionEntityDao.class).clone();
        expressionEntityDaoConfig.initIdentityScope(type);

        expressionPackageEntityDaoConfig = daoConfigMap.get(ExpressionPackageEntityDao.class).clone();
        expressionPackageEntityDaoConfig.initIdentityScope(type);

        huaShuInfoDaoConfig = daoConfigMap.get(HuaShuInfoDao.class).clone();
        huaShuInfoDaoConfig.initIdentityScope(type);

        huaShuPanelEntityDaoConfig = daoConfigMap.get(HuaShuPanelEntityDao.class).clone();
        huaShuPanelEntityDaoConfig.initIdentityScope(type);

        notifyMessageEntityDaoConfig = daoConfigMap.get(NotifyMessageEntityDao.class).clone();
        notifyMessageEntityDaoConfig.initIdentityScope(type);

        // Each DAO receives its own cloned config together with this session.
        wxContactInfoDao = new WxContactInfoDao(wxContactInfoDaoConfig, this);
        chatContentEntityDao = new ChatContentEntityDao(chatContentEntityDaoConfig, this);
        chatSessionEntityDao = new ChatSessionEntityDao(chatSessionEntityDaoConfig, this);
        expressionEntityDao = new ExpressionEntityDao(expressionEntityDaoConfig, this);
        expressionPackageEntityDao = new ExpressionPackageEntityDao(expressionPackageEntityDaoConfig, this);
        huaShuInfoDao = new HuaShuInfoDao(huaShuInfoDaoConfig, this);
        huaShuPanelEntityDao = new HuaShuPanelEntityDao(huaShuPanelEntityDaoConfig, this);
        notifyMessageEntityDao = new NotifyMessageEntityDao(notifyMessageEntityDaoConfig, this);

        // Maps each entity class to its DAO, which the base session's generic insert, load and
        // query methods look up by the entity's class.
        registerDao(WxContactInfo.class, wxContactInfoDao);
        registerDao(ChatContentEntity.class, chatContentEntityDao);
        registerDao(ChatSessionEntity.class, chatSessionEntityDao);
        registerDao(ExpressionEntity.class, expressionEntityDao);
        registerDao(ExpressionPackageEntity.class, expressionPackageEntityDao);
        registerDao(HuaShuInfo.class, huaShuInfoDao);
        registerDao(HuaShuPanelEntity.class, huaShuPanelEntityDao);
        registerDao(NotifyMessageEntity.class, notifyMessageEntityDao);
    }
    
    /**
     * Drops the cached entity objects of all eight identity scopes; stored rows are untouched, so
     * later loads build fresh objects from the database.
     */
    public void clear() {
        wxContactInfoDaoConfig.clearIdentityScope();
        chatContentEntityDaoConfig.clearIdentityScope();
        chatSessionEntityDaoConfig.clearIdentityScope();
        expressionEntityDaoConfig.clearIdentityScope();
        expressionPackageEntityDaoConfig.clearIdentityScope();
        huaShuInfoDaoConfig.clearIdentityScope();
        huaShuPanelEntityDaoConfig.clearIdentityScope();
        notifyMessageEntityDaoConfig.clearIdentityScope();
    }

    /**
     * DAOs returned here share this session's identity scopes, so objects loaded through them stay
     * cached until clear.
     */
    public WxContactInfoDao getWxContactInfoDao() {
        return wxContactInfoDao;
    }

    public ChatContentEntityDao getChatContentEntityDao() {
        return chatContentEntityDao;
    }

    public ChatSessionEntityDao getChatSessionEntityDao() {
        return chatSessionEntityDao;
    }

    public ExpressionEntityDao getExpressionEntityDao() {
        return expressionEntityDao;
    }

    public ExpressionPackageEntityDao getExpressionPackageEntityDao() {
        return expressionPackageEntityDao;
    }

    public HuaShuInfoDao getHuaShuInfoDao() {
        return huaShuInfoDao;
    }

    public HuaShuPanelEntityDao getHuaShuPanelEntityDao() {
        return huaShuPanelEntityDao;
    }

    public NotifyMessageEntityDao getNotifyMessageEntityDao() {
        return notifyMessageEntityDao;
    }

}
