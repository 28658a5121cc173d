/*
 * Maps ExpressionPackageEntity objects to a five-column SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the table. The two bindValues overloads copy an
 * entity's fields into a prepared statement by 1-based parameter index, and the two readEntity
 * overloads rebuild an entity from a cursor by 0-based column offset. Properties, the CREATE
 * statement, both bindValues and readEntity must all list the columns in the same order. The table
 * has no key column, so the key methods return only null or false.
 */
package com.lj.im.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lj.im.ui.entity.ExpressionPackageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "EXPRESSION_PACKAGE_ENTITY".
 * The entity has no primary key; CODE is unique, so insertOrReplace replaces a package with the same code.
*/
public class ExpressionPackageEntityDao extends AbstractDao<ExpressionPackageEntity, Void> {

    /**
     * Must match the name quoted in createTable and dropTable. greenDAO's DaoConfig, which
     * IMMigrationHelper builds, reads the table name from this field.
     */
    public static final String TABLENAME = "EXPRESSION_PACKAGE_ENTITY";

    /**
     * Properties of entity ExpressionPackageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It is the offset readEntity adds and one less
         * than the bind index, so Code is read at offset+0 and bound at 1.
         */
        public final static Property Code = new Property(0, String.class, "code", false, "CODE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * int and long properties become NOT NULL INTEGER columns, while the String ones may hold
         * NULL.
         */
        public final static Property Status = new Property(2, int.class, "status", false, "STATUS");
        public final static Property ShowIndex = new Property(3, int.class, "showIndex", false, "SHOW_INDEX");
        public final static Property Version = new Property(4, long.class, "version", false, "VERSION");
    }

    public ExpressionPackageEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ExpressionPackageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the CREATE fails if the table already exists. IMMigrationHelper
        // invokes this method by reflection with false after renaming the old table away, so its
        // name and parameter types must stay as they are.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CODE is UNIQUE but nullable, and SQLite treats NULLs as distinct, so several rows may
        // have no code.
        db.execSQL("CREATE TABLE " + constraint + "\"EXPRESSION_PACKAGE_ENTITY\" (" + //
                "\"CODE\" TEXT UNIQUE," + // 0: code
                "\"NAME\" TEXT," + // 1: name
                "\"STATUS\" INTEGER NOT NULL," + // 2: status
                "\"SHOW_INDEX\" INTEGER NOT NULL," + // 3: showIndex
                "\"VERSION\" INTEGER NOT NULL);"); // 4: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPRESSION_PACKAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpressionPackageEntity entity) {
        // Clearing resets every parameter to NULL. A null code or name that is skipped below is
        // therefore stored as NULL, not as a value bound for an earlier entity.
        stmt.clearBindings();

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Primitive fields are bound without a null check, which matches their NOT NULL columns.
        stmt.bindLong(3, entity.getStatus());
        stmt.bindLong(4, entity.getShowIndex());
        stmt.bindLong(5, entity.getVersion());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpressionPackageEntity entity) {
        // Same bindings as the DatabaseStatement overload; change both together.
        stmt.clearBindings();

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getStatus());
        stmt.bindLong(4, entity.getShowIndex());
        stmt.bindLong(5, entity.getVersion());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public ExpressionPackageEntity readEntity(Cursor cursor, int offset) {
        ExpressionPackageEntity entity = new ExpressionPackageEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExpressionPackageEntity entity, int offset) {
        // offset is the cursor index of this entity's first column. With offset 0, status comes
        // from column 2 and version from column 4, while bindValues used parameters 3 and 5.
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.getInt(offset + 2));
        entity.setShowIndex(cursor.getInt(offset + 3));
        entity.setVersion(cursor.getLong(offset + 4));
     }
    
    /**
     * The row id SQLite returns is dropped, since the entity has no field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(ExpressionPackageEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(ExpressionPackageEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(ExpressionPackageEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
