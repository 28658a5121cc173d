/*
 * Opens the database at schema version 12 and upgrades it by passing each of the three entity
 * tables to IMMigrationHelper, instead of dropping them as DevOpenHelper does. GreenDaoManager
 * creates it and can also call onUpgrade on it directly.
 */
package com.zaldalin.jm.greendao.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lj.common.util.Logger;
import com.lj.im.greendao.manager.IMMigrationHelper;
import com.zaldalin.jm.greendao.gen.AreaInfoDao;
import com.zaldalin.jm.greendao.gen.CityInfoDao;
import com.zaldalin.jm.greendao.gen.DaoMaster;
import com.zaldalin.jm.greendao.gen.SearchClientDetailInfoDao;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    private static final String TAG = "MySQLiteOpenHelper";

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);

    }

    /**
     * Unlike DevOpenHelper, this does not drop tables. Each DAO's table is passed to
     * IMMigrationHelper, and the method is synchronized against concurrent upgrades.
     */
    @Override
    public synchronized void onUpgrade(Database db, int oldVersion, int newVersion) {
        Logger.log(TAG,"oldVersion 39---->" + oldVersion);
        Logger.log(TAG,"newVersion 40---->" + newVersion);
        // A call whose newVersion is equal to or lower than oldVersion changes nothing, so a
        // direct call from upgradeCommonDB with matching versions leaves the tables as they are.
        if (oldVersion < newVersion) {
            Logger.log(TAG,"进行数据库安全升级.");
            IMMigrationHelper.migrate(db,AreaInfoDao.class);
            IMMigrationHelper.migrate(db, CityInfoDao.class);
            IMMigrationHelper.migrate(db, SearchClientDetailInfoDao.class);
        }
    }
}
