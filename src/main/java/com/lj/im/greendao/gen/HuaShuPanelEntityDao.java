/*
 * Persists HuaShuPanelEntity as a two-column row: an auto-incremented Long _id and a unique,
 * nullable CODE. Inserts bind id and code by 1-based index, and loads read them back by 0-based
 * cursor offset. updateKeyAfterInsert copies the new row id into the entity, and getKey then
 * returns it.
 */
package com.lj.im.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lj.im.ui.entity.HuaShuPanelEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HUA_SHU_PANEL_ENTITY".
*/
public class HuaShuPanelEntityDao extends AbstractDao<HuaShuPanelEntity, Long> {

    public static final String TABLENAME = "HUA_SHU_PANEL_ENTITY";

    /**
     * Properties of entity HuaShuPanelEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1: bound at index 2 and read at offset+1.
         */
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
    }

    public HuaShuPanelEntityDao(DaoConfig config) {
        super(config);
    }
    
    public HuaShuPanelEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite counts NULLs as distinct under UNIQUE, so many rows may lack a code, but two rows
        // with the same non-null code cannot coexist.
        db.execSQL("CREATE TABLE " + constraint + "\"HUA_SHU_PANEL_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"CODE\" TEXT UNIQUE);"); // 1: code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HUA_SHU_PANEL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HuaShuPanelEntity entity) {
        // After clearing, a skipped null id or code is bound as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HuaShuPanelEntity entity) {
        // Bind order must stay identical to the DatabaseStatement overload.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is this entity's first column; a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HuaShuPanelEntity readEntity(Cursor cursor, int offset) {
        HuaShuPanelEntity entity = new HuaShuPanelEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HuaShuPanelEntity entity, int offset) {
        // offset lets this method read the entity from a cursor whose columns start later. For
        // example, offset 3 reads _id from column 3 and CODE from column 4.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HuaShuPanelEntity entity, long rowId) {
        // Without this write-back, the entity would keep a null id after insert and hasKey would
        // still report false.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HuaShuPanelEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HuaShuPanelEntity entity) {
        // Throws NullPointerException for a null entity, whereas getKey returns null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
