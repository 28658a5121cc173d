/*
 * Defines schema version 12 for the AreaInfo, CityInfo and SearchClientDetailInfo tables and ties
 * them together. Static helpers create or drop all three tables, and the OpenHelper subclasses
 * call them when Android opens a new database file or one at an older version. A DaoMaster
 * instance registers the three DAO classes so that newSession can hand their configs to a
 * DaoSession. The usual path runs from helper to writable database to DaoMaster to DaoSession, and
 * newDevSession does all of it in one call.
 */
package com.zaldalin.jm.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 12): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers as the database version; a file stored with a lower number
     * triggers onUpgrade, so raising it after a schema change is what makes existing installs
     * migrate.
     */
    public static final int SCHEMA_VERSION = 12;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AreaInfoDao.createTable(db, ifNotExists);
        CityInfoDao.createTable(db, ifNotExists);
        SearchClientDetailInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AreaInfoDao.dropTable(db, ifExists);
        CityInfoDao.dropTable(db, ifExists);
        SearchClientDetailInfoDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false means CREATE TABLE without IF NOT EXISTS, which works because onCreate
            // runs only for a database file that has no schema yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // All rows are lost. Tables are dropped with IF EXISTS so that a missing table does
            // not fail, then onCreate rebuilds the current schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // Each registration builds a DaoConfig in daoConfigMap, and DaoSession looks up all three
        // by class.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AreaInfoDao.class);
        registerDaoClass(CityInfoDao.class);
        registerDaoClass(SearchClientDetailInfoDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Each call opens a new DevOpenHelper, so a file on disk at an older version is upgraded by
     * dropping its tables.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // 获取操作数据库的对象
        Database writableDb = new DevOpenHelper(context, name).getWritableDb();
        // 实例化Dao对数据库进行操作的对象
        DaoMaster daoMaster = new DaoMaster(writableDb);
        // 获取Dao会话
        DaoSession daoSession = daoMaster.newSession();
        // 返回
        return daoSession;
    }

}
