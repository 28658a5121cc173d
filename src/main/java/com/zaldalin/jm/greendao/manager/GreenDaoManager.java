/*
 * Keeps one process-wide database named jwork_db open through MySQLiteOpenHelper and hands out
 * DaoMaster and DaoSession objects for it, one pair over the writable handle and one over the
 * readable handle. initDB builds the helper, both masters and both cached sessions together. Each
 * getter first calls initDB if closeDB has set the helper to null. The NewSession getters return a
 * fresh session instead of the cached one, and the singleton is created lazily by getInstance.
 */
package com.zaldalin.jm.greendao.manager;

import com.lj.common.util.Logger;
import com.zaldalin.jm.JApplication;
import com.zaldalin.jm.greendao.gen.DaoMaster;
import com.zaldalin.jm.greendao.gen.DaoSession;

public class GreenDaoManager {

    private final String TAG = "GreenDaoManager";

    private static final String DB_COMMON_NAME = "jwork_db";
    private static GreenDaoManager sGreenDaoManager;
    private DaoMaster mReadableDaoMaster; //用来创建操作database的DaoSession，获取不同对象的Dao
    private DaoMaster mWritableDaoMaster;
    private DaoSession mReadableDaoSession; //管理该database访问的所有DAO的对象
    private DaoSession mWritableDaoSession;
    private MySQLiteOpenHelper mSQLiteOpenHelper;

    private GreenDaoManager() {
        initDB();
    }

    /**
     * 初始化创建commonDB并且创建不同的master和session
     */
    private synchronized void initDB() {
        // When a helper is already open, it is closed first so the old connection is not left
        // open.
        if (mSQLiteOpenHelper != null) {
            closeDB();
        }
        JApplication jApplication = JApplication.getInstance();
        // If the application instance is not available yet, every field stays null and the getters
        // will call initDB again later.
        if (jApplication != null) {
            Logger.log(TAG, "初始化公用数据库配置");
            // 构造参数依次为上下文环境、数据库名字、factory
            mSQLiteOpenHelper = new MySQLiteOpenHelper(jApplication, DB_COMMON_NAME, null);
            // Both handles come from the same helper; Android's SQLiteOpenHelper normally returns
            // one shared database object for both unless it can only be opened read-only.
            mWritableDaoMaster = new DaoMaster(mSQLiteOpenHelper.getWritableDatabase()); //获取可写数据库
            mReadableDaoMaster = new DaoMaster(mSQLiteOpenHelper.getReadableDatabase()); //获取可读数据库
            mWritableDaoSession = mWritableDaoMaster.newSession(); //创建DaoSession（用来操作实体类）
            mReadableDaoSession = mReadableDaoMaster.newSession(); //获取数据库中所有Dao对象的管理类
        }
    }

    private void initRDaoMasterCommon() {
        if (mReadableDaoMaster == null) {
            mReadableDaoMaster = new DaoMaster(mSQLiteOpenHelper.getReadableDatabase());
        }
    }

    private void initWDaoMasterCommon() {
        if (mWritableDaoMaster == null) {
            mWritableDaoMaster = new DaoMaster(mSQLiteOpenHelper.getWritableDatabase());
        }
    }

    /**
     * The outer check skips locking once the instance exists, and the inner check stops two
     * threads that both saw null from building two managers.
     */
    public static GreenDaoManager getInstance() {
        if (null == sGreenDaoManager) {
            synchronized (GreenDaoManager.class) {
                if (null == sGreenDaoManager) {
                    sGreenDaoManager = new GreenDaoManager();
                }
            }
        }
        return sGreenDaoManager;
    }

    public void upgradeCommonDB(int oldVersion, int newVersion) {
        // Runs the helper's migration directly with the given versions, outside Android's own
        // version check on open.
        mSQLiteOpenHelper.onUpgrade(mSQLiteOpenHelper.getReadableDb(), oldVersion, newVersion);
    }

    public DaoMaster getWritableDaoMaster() {
        if (mSQLiteOpenHelper == null) {
            initDB();
        }
        if (mWritableDaoMaster == null) {
            initWDaoMasterCommon();
        }
        return mWritableDaoMaster;
    }

    public DaoMaster getReadableDaoMaster() {
        if (mSQLiteOpenHelper == null) {
            initDB();
        }
        if (mReadableDaoMaster == null) {
            initRDaoMasterCommon();
        }
        return mReadableDaoMaster;
    }

    public DaoSession getWritableDaoSession() {
        if (mSQLiteOpenHelper == null) {
            initDB();
        }
        if (mWritableDaoMaster == null) {
            initWDaoMasterCommon();
        }
        if (mWritableDaoSession == null) {
            mWritableDaoMaster.newSession();
        }
        return mWritableDaoSession;
    }

    public DaoSession getReadableDaoSession() {
        if (mSQLiteOpenHelper == null) {
            initDB();
        }
        if (mReadableDaoMaster == null) {
            initRDaoMasterCommon();
        }
        if (mReadableDaoSession == null) {
            mReadableDaoMaster.newSession();
        }
        return mReadableDaoSession;
    }

    public DaoSession getWritableNewSession() {
        if (mSQLiteOpenHelper == null) {
            initDB();
        }
        if (mWritableDaoMaster == null) {
            initWDaoMasterCommon();
        }
        // Unlike getWritableDaoSession, each call gets a new session with its own empty identity
        // cache.
        return mWritableDaoMaster.newSession();
    }

    public DaoSession getReadableNewSession() {
        if (mSQLiteOpenHelper == null) {
            initDB();
        }
        if (mReadableDaoMaster == null) {
            initRDaoMasterCommon();
        }
        return mReadableDaoMaster.newSession();
    }

    public void startDB() {
        if (mSQLiteOpenHelper == null) {
            initDB();
        }
    }

    /**
     * Only the helper is closed and cleared. The next getter sees it as null and calls initDB,
     * which rebuilds the masters and sessions.
     */
    public void closeDB() {
        Logger.log(TAG, "关闭公用数据库连接通道");
        if (mSQLiteOpenHelper != null) {
            mSQLiteOpenHelper.close();
            mSQLiteOpenHelper = null;
        }
    }

    public void closeAllDB() {
        closeDB();
    }

}
