/*
 * Keeps NotifyMessageEntity rows in a table whose only column is an auto-incremented Long _id.
 * Inserting an entity with a null id makes SQLite create the next id, which updateKeyAfterInsert
 * writes back. An id that is already set is bound and used as the row id.
 */
package com.lj.im.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lj.im.ui.entity.NotifyMessageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NOTIFY_MESSAGE_ENTITY".
*/
public class NotifyMessageEntityDao extends AbstractDao<NotifyMessageEntity, Long> {

    public static final String TABLENAME = "NOTIFY_MESSAGE_ENTITY";

    /**
     * Properties of entity NotifyMessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the sole property, so every cursor read uses only offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public NotifyMessageEntityDao(DaoConfig config) {
        super(config);
    }
    
    public NotifyMessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true an existing table is kept as is; with false, creating over it
        // fails.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFY_MESSAGE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFY_MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotifyMessageEntity entity) {
        // With a null id no parameter is bound, so after clearing the insert supplies NULL and
        // SQLite assigns the id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotifyMessageEntity entity) {
        // Same single binding as the DatabaseStatement overload.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL column gives null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NotifyMessageEntity readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument overload.
        NotifyMessageEntity entity = new NotifyMessageEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NotifyMessageEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NotifyMessageEntity entity, long rowId) {
        // Setting the id makes hasKey return true for this object after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NotifyMessageEntity entity) {
        // Accepts a null entity and returns null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(NotifyMessageEntity entity) {
        // Dereferences entity, so a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
