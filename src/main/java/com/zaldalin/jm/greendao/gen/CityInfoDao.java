/*
 * Maps CityInfo objects to the CITY_INFO table of four TEXT columns: ID as primary key, then CODE,
 * NAME and PARENT_ID. The base class writes through bindValues and loads through readEntity and
 * readKey, and both rely on the column order used by Properties and createTable. The key is the
 * entity's id string, and the ID column is NOT NULL, so a CityInfo needs a non-null id before it
 * is stored.
 */
package com.zaldalin.jm.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zaldalin.jm.bean.CityInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CITY_INFO"; the id is the key.
*/
public class CityInfoDao extends AbstractDao<CityInfo, String> {

    public static final String TABLENAME = "CITY_INFO";

    /**
     * Properties of entity CityInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ParentId = new Property(3, String.class, "parentId", false, "PARENT_ID");
    }


    public CityInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "CITY_INFO" (...),
        // so an existing table is left as it is instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"NAME\" TEXT," + // 2: name
                "\"PARENT_ID\" TEXT);"); // 3: parentId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CityInfo entity) {
        // Clears earlier bindings so that a null field left unbound below is written as NULL; for
        // a city with id and name set but code and parentId null, slots 2 and 4 stay empty.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(4, parentId);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for SQLiteStatement; the slot numbers must match in
     * both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CityInfo entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(4, parentId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the id column at offset, returning null when that column is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public CityInfo readEntity(Cursor cursor, int offset) {
        CityInfo entity = new CityInfo();
        // Fills a fresh entity through the three-argument readEntity, so the column mapping lives
        // in one place.
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CityInfo entity, int offset) {
        // Columns are read at offset plus ordinal, so offset 0 gives id, code, name and parentId
        // from columns 0 to 3.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(CityInfo entity, long rowId) {
        // rowId is ignored because the text id already identifies the row.
        return entity.getId();
    }

    @Override
    public String getKey(CityInfo entity) {
        // Returns null for a null entity rather than failing, unlike hasKey below.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CityInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
