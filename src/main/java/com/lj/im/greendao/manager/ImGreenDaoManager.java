/*
 * Singleton that owns two SQLite databases: a common one always named "im_db" and a per-user one
 * whose file name is the current user's member id taken from ImUiManager. For each it holds an
 * IMSQLiteOpenHelper, a writable and a readable DaoMaster, and one cached session of each kind.
 * Getters first create the helper and all masters and sessions if the helper is null, then fill in
 * a missing master, and finally return either the cached session or a brand-new one. Opening needs
 * ImUiManager to supply a context (and user info for the per-user database); otherwise the fields
 * stay null. The close methods null only the helper, so the next getter rebuilds everything.
 */
package com.lj.im.greendao.manager;

import android.content.Context;

import com.lj.common.util.Logger;
import com.lj.im.config.IMUserInfo;
import com.lj.im.greendao.gen.DaoMaster;
import com.lj.im.greendao.gen.DaoSession;
import com.lj.im.ui.ImUiManager;

public class ImGreenDaoManager {
    private final String TAG = "ImGreenDaoManager";
    private static final String DB_COMMON_NAME = "im_db";
    /**
     * Volatile is what makes the double-checked locking in getInstance see a fully constructed
     * instance.
     */
    private static volatile ImGreenDaoManager sGreenDaoManager;

    //导购专属的数据库
    private DaoMaster mWDaoMasterForGuideNo;
    private DaoMaster mRDaoMasterForGuideNo;
    private DaoSession mWDaoSessionForGuideNo;
    private DaoSession mRDaoSessionForGuideNo;
    private IMSQLiteOpenHelper mSQLiteOpenHelperForGuideNo;

    //公用的数据库表
    private DaoMaster mCommonWritableDaoMaster;
    private DaoMaster mCommonReadableDaoMaster;
    private DaoSession mCommonWritableDaoSession;
    private DaoSession mCommonReadableDaoSession;
    private IMSQLiteOpenHelper mCommonSQLiteOpenHelper;

    /**
     * The common database is opened as soon as the singleton is built; if no context is available
     * yet, its fields stay null and the first common getter retries.
     */
    private ImGreenDaoManager() {
        initCommonDB();
    }

    /*****************************************************************************************************************
     **************************************************** 私有的初始化方法  ******************************************
     *****************************************************************************************************************/

    private synchronized void initCommonDB() {
        // Closing the old helper first keeps a repeated init from leaving the earlier connection
        // open.
        if (mCommonSQLiteOpenHelper != null) {//重复初始化前先关闭
            closeCommonDB();
        }
        Context context = ImUiManager.getContext();
        if (context != null) {
            Logger.log(TAG, "初始化IM公用数据库配置");
            // The fixed name means every user shares this file, unlike the per-user database
            // below.
            mCommonSQLiteOpenHelper = new IMSQLiteOpenHelper(context, DB_COMMON_NAME, null);
            mCommonWritableDaoMaster = new DaoMaster(mCommonSQLiteOpenHelper.getWritableDatabase());
            mCommonReadableDaoMaster = new DaoMaster(mCommonSQLiteOpenHelper.getReadableDatabase());
            mCommonWritableDaoSession = mCommonWritableDaoMaster.newSession();
            mCommonReadableDaoSession = mCommonReadableDaoMaster.newSession();
            Logger.log(TAG,"IM:mCommonSQLiteOpenHelper:"+mCommonSQLiteOpenHelper.hashCode()+"mCommonWritableDaoMaster:"+mCommonWritableDaoMaster.hashCode()+"mCommonReadableDaoMaster:"+mCommonReadableDaoMaster.hashCode());
        }
    }

    /**
     * The file is named after memberNoGuid, so after a user change callers must closeDB and then
     * call startDB or any getter to open the new user's file. With no context or no user info
     * nothing is created and the helper stays null.
     */
    private synchronized void initDBForGuideNo() {
        if (mSQLiteOpenHelperForGuideNo != null) {//重复初始化前先关闭
            closeDB();
        }
        Context context = ImUiManager.getContext();
        IMUserInfo userInfo = ImUiManager.getUserInfo();
        if (context != null && userInfo != null) {
            String memberNoGuid = userInfo.getMemberNoGuid();
            Logger.log(TAG, "初始化IM导购数据库相关配置");
            mSQLiteOpenHelperForGuideNo = new IMSQLiteOpenHelper(context, memberNoGuid, null);
            mWDaoMasterForGuideNo = new DaoMaster(mSQLiteOpenHelperForGuideNo.getWritableDatabase());
            mRDaoMasterForGuideNo = new DaoMaster(mSQLiteOpenHelperForGuideNo.getReadableDatabase());
            mWDaoSessionForGuideNo = mWDaoMasterForGuideNo.newSession();
            mRDaoSessionForGuideNo = mRDaoMasterForGuideNo.newSession();
        }
    }

    /**
     * These four lazy fallbacks only create a missing master; they expect the matching helper to
     * be set already, which the getters try to ensure by running the init step first.
     */
    private void initRDaoMasterForGuideNo() {
        if (mRDaoMasterForGuideNo == null) {
            mRDaoMasterForGuideNo = new DaoMaster(mSQLiteOpenHelperForGuideNo.getReadableDatabase());
        }
    }

    private void initWDaoMasterForGuideNo() {
        if (mWDaoMasterForGuideNo == null) {
            mWDaoMasterForGuideNo = new DaoMaster(mSQLiteOpenHelperForGuideNo.getWritableDatabase());
        }
    }

    private void initRDaoMasterCommon() {
        if (mCommonReadableDaoMaster == null) {
            mCommonReadableDaoMaster = new DaoMaster(mCommonSQLiteOpenHelper.getReadableDatabase());
        }
    }

    private void initWDaoMasterCommon() {
        if (mCommonWritableDaoMaster == null) {
            mCommonWritableDaoMaster = new DaoMaster(mCommonSQLiteOpenHelper.getWritableDatabase());
        }
    }


    /*****************************************************************************************************************
     **************************************************** GreenDao数据库操作公有方法  *********************************
     *****************************************************************************************************************/

    public static ImGreenDaoManager getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads from both creating one.
        if (sGreenDaoManager == null) {
            synchronized (ImGreenDaoManager.class) {
                if (sGreenDaoManager == null) {
                    sGreenDaoManager = new ImGreenDaoManager();
                }
            }
        }
        return sGreenDaoManager;
    }

    /**
     * 升级公用数据库的版本
     */
    public void upgradeCommonDB(int oldVersion, int newVersion) {
        // Runs the migration straight on the open common database via greenDAO's getReadableDb
        // wrapper, without changing the version stored in the file. The helper must already exist
        // (constructor, startCommonDB or any common getter).
        mCommonSQLiteOpenHelper.onUpgrade(mCommonSQLiteOpenHelper.getReadableDb(), oldVersion, newVersion);
    }

    /**
     * 升级数据库的版本
     */
    public void upgradeDB(int oldVersion, int newVersion) {
        // Same as upgradeCommonDB but for the per-user database, which must have been opened by
        // startDB or a getter first.
        mSQLiteOpenHelperForGuideNo.onUpgrade(mSQLiteOpenHelperForGuideNo.getReadableDb(), oldVersion, newVersion);
    }

    /**
     * 获取公共库可写的GreenDaoMaster
     */
    public DaoMaster getCommonWritableDaoMaster() {
        // Shared pattern of the common getters: rebuild everything when the helper was closed,
        // then create only the requested master if it alone is missing.
        if (mCommonSQLiteOpenHelper == null) {
            initCommonDB();
        }
        if (mCommonWritableDaoMaster == null) {
            initWDaoMasterCommon();
        }
        return mCommonWritableDaoMaster;
    }


    /**
     * 获取公共库可读的GreenDaoMaster
     */
    public DaoMaster getCommonReadableDaoMaster() {
        if (mCommonSQLiteOpenHelper == null) {
            initCommonDB();
        }
        if (mCommonReadableDaoMaster == null) {
            initRDaoMasterCommon();
        }
        return mCommonReadableDaoMaster;
    }

    /**
     * 获取可写的DaoSession
     */
    public DaoSession getCommonWritableDaoSession() {
        if (mCommonSQLiteOpenHelper == null) {
            initCommonDB();
        }
        if (mCommonWritableDaoMaster == null) {
            initWDaoMasterCommon();
        }
        if (mCommonWritableDaoSession == null) {
            mCommonWritableDaoMaster.newSession();
        }
        return mCommonWritableDaoSession;
    }

    /**
     * 获取可读的DaoSession
     */
    public DaoSession getCommonReadableDaoSession() {
        if (mCommonSQLiteOpenHelper == null) {
            initCommonDB();
        }
        if (mCommonReadableDaoMaster == null) {
            initRDaoMasterCommon();
        }
        if (mCommonReadableDaoSession == null) {
            mCommonReadableDaoMaster.newSession();
        }
        return mCommonReadableDaoSession;
    }

    /**
     * 获取新的可写DaoSession
     */
    public DaoSession getCommonWritableNewSession() {
        // Unlike getCommonWritableDaoSession, each call returns a fresh DaoSession, so entities
        // cached by one session are not shared with the others.
        if (mCommonSQLiteOpenHelper == null) {
            initCommonDB();
        }
        if (mCommonWritableDaoMaster == null) {
            initWDaoMasterCommon();
        }
        return mCommonWritableDaoMaster.newSession();
    }

    /**
     * 获取新的可读DaoSession
     */
    public DaoSession getCommonReadableNewSession() {
        if (mCommonSQLiteOpenHelper == null) {
            initCommonDB();
        }
        if (mCommonReadableDaoMaster == null) {
            initRDaoMasterCommon();
        }
        return mCommonReadableDaoMaster.newSession();
    }

    /**
     * Opens the common database eagerly instead of waiting for the first getter.
     */
    public void startCommonDB() {
        if (mCommonSQLiteOpenHelper == null) {
            initCommonDB();
        }
    }

    /**
     * Only the helper reference is cleared; the next common getter sees null and reruns
     * initCommonDB, which replaces the masters and sessions.
     */
    public void closeCommonDB() {
        Logger.log(TAG, "关闭公用数据库连接通道");
        if (mCommonSQLiteOpenHelper != null) {
            mCommonSQLiteOpenHelper.close();
            mCommonSQLiteOpenHelper = null;
        }
    }

    /**
     * 获取可写的GreenDaoMaster
     */
    public DaoMaster getWritableDaoMaster() {
        if (mSQLiteOpenHelperForGuideNo == null) {
            initDBForGuideNo();
        }
        if (mWDaoMasterForGuideNo == null) {
            initWDaoMasterForGuideNo();
        }
        // Can still be null when no user info was available, so callers must cope with a missing
        // per-user database.
        return mWDaoMasterForGuideNo;
    }


    /**
     * 获取可读的GreenDaoMaster
     */
    public DaoMaster getReadableDaoMaster() {
        if (mSQLiteOpenHelperForGuideNo == null) {
            initDBForGuideNo();
        }
        if (mRDaoMasterForGuideNo == null) {
            initRDaoMasterForGuideNo();
        }
        return mRDaoMasterForGuideNo;
    }

    /**
     * 获取可写的DaoSession
     */
    public DaoSession getWritableDaoSession() {
        if (mSQLiteOpenHelperForGuideNo == null) {
            initDBForGuideNo();
        }
        if (mWDaoMasterForGuideNo == null) {
            initRDaoMasterForGuideNo();
        }
        if (mWDaoSessionForGuideNo == null) {
            // Created once and reused until the next initDBForGuideNo replaces it.
            mWDaoSessionForGuideNo = mWDaoMasterForGuideNo.newSession();
        }
        return mWDaoSessionForGuideNo;
    }

    /**
     * 获取可读的DaoSession
     */
    public DaoSession getReadableDaoSession() {
        if (mSQLiteOpenHelperForGuideNo == null) {
            initDBForGuideNo();
        }
        if (mRDaoMasterForGuideNo == null) {
            initRDaoMasterForGuideNo();
        }
        if (mRDaoSessionForGuideNo == null) {
            mRDaoSessionForGuideNo = mRDaoMasterForGuideNo.newSession();
        }
        return mRDaoSessionForGuideNo;
    }

    /**
     * 获取新的可写DaoSession
     */
    public DaoSession getWritableNewSession() {
        // Each call returns a new session from the writable per-user master, not the cached one.
        if (mSQLiteOpenHelperForGuideNo == null) {
            initDBForGuideNo();
        }
        if (mWDaoMasterForGuideNo == null) {
            initWDaoMasterForGuideNo();
        }
        return mWDaoMasterForGuideNo.newSession();
    }

    /**
     * 获取新的可读DaoSession
     */
    public DaoSession getReadableNewSession() {
        if (mSQLiteOpenHelperForGuideNo == null) {
            initDBForGuideNo();
        }
        if (mRDaoMasterForGuideNo == null) {
            initRDaoMasterForGuideNo();
        }
        return mRDaoMasterForGuideNo.newSession();
    }

    /**
     * Opens the current user's database eagerly, for example right after user info becomes
     * available.
     */
    public void startDB() {
        if (mSQLiteOpenHelperForGuideNo == null) {
            initDBForGuideNo();
        }
    }

    /**
     * Clearing the helper makes the next per-user getter reopen the file, using whatever user
     * ImUiManager reports at that time.
     */
    public void closeDB() {
        Logger.log(TAG, "关闭导购相关数据库连接通道");
        if (mSQLiteOpenHelperForGuideNo != null) {
            mSQLiteOpenHelperForGuideNo.close();
            mSQLiteOpenHelperForGuideNo = null;
        }
    }

    /**
     * Closes both databases; each reopens lazily on its next getter or start call.
     */
    public void closeAllDB(){
        closeCommonDB();
        closeDB();
    }
}
