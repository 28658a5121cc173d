/*
 * Holds the schema version and the table list for the eight entity DAOs. createAllTables and
 * dropAllTables walk the same DAO sequence; OpenHelper creates the tables when the database file
 * is first made, and DevOpenHelper rebuilds them on any version change. The constructor registers
 * each DAO class with the base class, and newSession hands the resulting config map to a new
 * DaoSession, which needs an entry for every DAO it builds.
 */
package com.lj.im.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
	
	/**
	 * Current database schema version.
	**/
	public static final int SCHEMA_VERSION = 27;
	
	/**
	 *  Quick-create all tables in db.
	**/
	public static void createAllTables(Database db, boolean ifNotExists){
		// With ifNotExists false each CREATE fails if the table is already there; onCreate passes
		// false since it runs on a freshly made database.
		WxContactInfoDao.createTable(db, ifNotExists);
		ChatContentEntityDao.createTable(db, ifNotExists);
		ChatSessionEntityDao.createTable(db, ifNotExists);
		ExpressionEntityDao.createTable(db, ifNotExists);
		ExpressionPackageEntityDao.createTable(db, ifNotExists);
		HuaShuInfoDao.createTable(db, ifNotExists);
		HuaShuPanelEntityDao.createTable(db, ifNotExists);
		NotifyMessageEntityDao.createTable(db, ifNotExists);
	}

	/**
	 * Drop all tables in db.
	**/
	public static void dropAllTables(Database db, boolean ifExists){
		WxContactInfoDao.dropTable(db, ifExists);
		ChatContentEntityDao.dropTable(db, ifExists);
		ChatSessionEntityDao.dropTable(db, ifExists);
		ExpressionEntityDao.dropTable(db, ifExists);
		ExpressionPackageEntityDao.dropTable(db, ifExists);
		HuaShuInfoDao.dropTable(db, ifExists);
		HuaShuPanelEntityDao.dropTable(db, ifExists);
		NotifyMessageEntityDao.dropTable(db, ifExists);
	}

	/**
	 * Create SQLite database
	 * {@link String} name: the file name
	 * {@link android.content.Context} context: the Context
	 * @return DaoSession: Session of the DB
	 */
	public static DaoSession newDevSession(Context context, String name) {
		// Opens through DevOpenHelper, so a version change at open wipes every table; the returned
		// session uses IdentityScopeType.Session.
		DevOpenHelper helper = new DevOpenHelper(context, name);
		Database db = helper.getWritableDb();
		DaoMaster daoMaster = new DaoMaster(db);
		return daoMaster.newSession();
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
			DaoMaster.createAllTables(db, false);
		}
	}

	/**
	 * WARNING: Drops all tables on upgrade!
	**/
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
			// ifExists true lets the drop pass over tables the old schema never had; onCreate then
			// recreates all eight at the new version.
			dropAllTables(db, true);
			onCreate(db);
		}
	}

	public DaoMaster(SQLiteDatabase db) {
		this(new StandardDatabase(db));
	}

	public DaoMaster(Database db) {
		// Each DAO must be registered here for newSession to carry its config; a DAO left out
		// makes DaoSession's map lookup return null and its clone call throw.
		super(db, SCHEMA_VERSION);
		registerDaoClass(WxContactInfoDao.class);
		registerDaoClass(ChatContentEntityDao.class);
		registerDaoClass(ChatSessionEntityDao.class);
		registerDaoClass(ExpressionEntityDao.class);
		registerDaoClass(ExpressionPackageEntityDao.class);
		registerDaoClass(HuaShuInfoDao.class);
		registerDaoClass(HuaShuPanelEntityDao.class);
		registerDaoClass(NotifyMessageEntityDao.class);
	}

	@Override
	public DaoSession newSession() {
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}

}
