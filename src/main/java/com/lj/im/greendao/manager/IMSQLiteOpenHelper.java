/*
 * Extends greenDAO's generated open helper so that any rise in schema version runs
 * IMMigrationHelper.migrate over seven entity tables, one DAO at a time. The work happens inside
 * onUpgrade, which the framework calls when the stored version is lower, and which
 * ImGreenDaoManager also calls directly. The static isUpdate flag is the only shared state; this
 * class only ever sets it to true.
 */
package com.lj.im.greendao.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lj.im.greendao.gen.ChatContentEntityDao;
import com.lj.im.greendao.gen.ChatSessionEntityDao;
import com.lj.im.greendao.gen.DaoMaster;
import com.lj.im.greendao.gen.ExpressionEntityDao;
import com.lj.im.greendao.gen.ExpressionPackageEntityDao;
import com.lj.im.greendao.gen.HuaShuInfoDao;
import com.lj.im.greendao.gen.HuaShuPanelEntityDao;
import com.lj.im.greendao.gen.WxContactInfoDao;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级时对应旧版本的数据进行安全的预处理
 */
public class IMSQLiteOpenHelper extends DaoMaster.OpenHelper {

    private static final String TAG = "IMSQLiteOpenHelper";
    /**
     * Static, so it is shared by every helper instance (common and per-user) and starts false
     * again only when the class is loaded anew.
     */
    public static boolean isUpdate=false;

    public IMSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Synchronized because the same helper can be upgraded both by the framework on open and by
     * ImGreenDaoManager's upgrade methods. For oldVersion 3 and newVersion 4 all seven tables are
     * migrated; equal or lower versions only log.
     */
    @Override
    public synchronized void onUpgrade(Database db, int oldVersion, int newVersion) {

        Log.d(TAG, "oldVersion 42---->" + oldVersion);
        Log.d(TAG, "newVersion 43---->" + newVersion);

        if (oldVersion < newVersion) {

            Log.d(TAG, "进行数据库安全升级.");

            isUpdate=true;

            // Each call handles the table of one DAO class, so a new entity's DAO must be added
            // here to keep its data across upgrades.
            IMMigrationHelper.migrate(db, ChatContentEntityDao.class);
            IMMigrationHelper.migrate(db, WxContactInfoDao.class);
            IMMigrationHelper.migrate(db, ChatSessionEntityDao.class);
            IMMigrationHelper.migrate(db, ExpressionEntityDao.class);//表情
            IMMigrationHelper.migrate(db, ExpressionPackageEntityDao.class);//表情包
            IMMigrationHelper.migrate(db, HuaShuInfoDao.class);
            IMMigrationHelper.migrate(db, HuaShuPanelEntityDao.class);

            Log.d(TAG, "数据库安全升级成功.");

        }
    }
}
