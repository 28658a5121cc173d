/*
 * Maps AreaInfo objects to the AREA_INFO table for the greenDAO base class; the table has two TEXT
 * columns, VALUE as primary key and LABEL. Properties ordinals, the CREATE statement, bindValues
 * slots and readEntity offsets all share one column order, so they must change together. Rows are
 * keyed by the entity's value string rather than SQLite's row id.
 */
package com.zaldalin.jm.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zaldalin.jm.bean.AreaInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "AREA_INFO"; the area code is the key.
*/
public class AreaInfoDao extends AbstractDao<AreaInfo, String> {

    public static final String TABLENAME = "AREA_INFO";

    /**
     * Properties of entity AreaInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Value = new Property(0, String.class, "value", true, "VALUE");
        public final static Property Label = new Property(1, String.class, "label", false, "LABEL");
    }


    public AreaInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AREA_INFO\" (" + //
                "\"VALUE\" TEXT PRIMARY KEY NOT NULL," + // 0: value
                "\"LABEL\" TEXT);"); // 1: label
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AREA_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AreaInfo entity) {
        // A reused statement keeps earlier bindings, so clearing first makes any field skipped
        // below bind as SQL NULL instead of the previous entity's value.
        stmt.clearBindings();

        String value = entity.getValue();
        if (value != null) {
            // Statement slots count from 1 while Properties ordinals and cursor offsets count from
            // 0, so slot 1 is column 0.
            stmt.bindString(1, value);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(2, label);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; keep both
     * in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AreaInfo entity) {
        stmt.clearBindings();

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(1, value);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(2, label);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns in the cursor row; SQL NULL gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AreaInfo readEntity(Cursor cursor, int offset) {
        AreaInfo entity = new AreaInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AreaInfo entity, int offset) {
        // With offset 3, value comes from cursor column 3 and label from column 4; a SQL NULL
        // becomes a Java null.
        entity.setValue(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLabel(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(AreaInfo entity, long rowId) {
        // The text key is already set on the entity before insert, so the SQLite row id is
        // ignored.
        return entity.getValue();
    }

    @Override
    public String getKey(AreaInfo entity) {
        return entity != null ? entity.getValue() : null;
    }

    @Override
    public boolean hasKey(AreaInfo entity) {
        // entity must not be null here, unlike getKey, which returns null for a null entity.
        return entity.getValue() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
