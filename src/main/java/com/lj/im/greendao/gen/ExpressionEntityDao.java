/*
 * Maps ExpressionEntity objects to the EXPRESSION_ENTITY table and back. Properties fixes the
 * column order 0 to 7, which createTable, both bindValues overloads and both readEntity methods
 * follow: bind indexes are that order plus one, and cursor positions are that order plus offset.
 * The table has no primary key, so the key methods return null or false, while CODE carries a
 * UNIQUE constraint.
 */
package com.lj.im.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lj.im.ui.entity.ExpressionEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "EXPRESSION_ENTITY".
*/
public class ExpressionEntityDao extends AbstractDao<ExpressionEntity, Void> {

    public static final String TABLENAME = "EXPRESSION_ENTITY";

    /**
     * Properties of entity ExpressionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals here must match the column positions in createTable and the cursor offsets in
         * readEntity; the false flag marks that none of these is a primary key.
         */
        public final static Property PackageCode = new Property(0, String.class, "packageCode", false, "PACKAGE_CODE");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property EmojiName = new Property(2, String.class, "emojiName", false, "EMOJI_NAME");
        public final static Property EmojiUrl = new Property(3, String.class, "emojiUrl", false, "EMOJI_URL");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property ShowIndex = new Property(5, int.class, "showIndex", false, "SHOW_INDEX");
        public final static Property Version = new Property(6, long.class, "version", false, "VERSION");
        public final static Property LocalPath = new Property(7, String.class, "localPath", false, "LOCAL_PATH");
    }


    public ExpressionEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ExpressionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept as it is, so a changed column list is
        // not applied to it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CODE is UNIQUE, so inserting a code already stored fails, though SQLite allows several
        // NULL codes; the three NOT NULL integer columns match primitive int and long fields,
        // which always bind a value.
        db.execSQL("CREATE TABLE " + constraint + "\"EXPRESSION_ENTITY\" (" + //
                "\"PACKAGE_CODE\" TEXT," + // 0: packageCode
                "\"CODE\" TEXT UNIQUE ," + // 1: code
                "\"EMOJI_NAME\" TEXT," + // 2: emojiName
                "\"EMOJI_URL\" TEXT," + // 3: emojiUrl
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"SHOW_INDEX\" INTEGER NOT NULL ," + // 5: showIndex
                "\"VERSION\" INTEGER NOT NULL ," + // 6: version
                "\"LOCAL_PATH\" TEXT);"); // 7: localPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPRESSION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpressionEntity entity) {
        // The statement can be reused, and a null string field is skipped rather than bound;
        // clearing first makes that slot NULL instead of leaving the previous entity's value.
        stmt.clearBindings();
 
        // Bind indexes are one-based: ordinal 0 binds at 1, so localPath at ordinal 7 binds at 8.
        String packageCode = entity.getPackageCode();
        if (packageCode != null) {
            stmt.bindString(1, packageCode);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String emojiName = entity.getEmojiName();
        if (emojiName != null) {
            stmt.bindString(3, emojiName);
        }
 
        String emojiUrl = entity.getEmojiUrl();
        if (emojiUrl != null) {
            stmt.bindString(4, emojiUrl);
        }
        // Primitive fields are bound unconditionally; status and showIndex widen from int to long.
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getShowIndex());
        stmt.bindLong(7, entity.getVersion());
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(8, localPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpressionEntity entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; a
        // column change has to be made in both.
        stmt.clearBindings();
 
        String packageCode = entity.getPackageCode();
        if (packageCode != null) {
            stmt.bindString(1, packageCode);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String emojiName = entity.getEmojiName();
        if (emojiName != null) {
            stmt.bindString(3, emojiName);
        }
 
        String emojiUrl = entity.getEmojiUrl();
        if (emojiUrl != null) {
            stmt.bindString(4, emojiUrl);
        }
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getShowIndex());
        stmt.bindLong(7, entity.getVersion());
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(8, localPath);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column, nothing is read from the cursor and the key is always null.
        return null;
    }    

    @Override
    public ExpressionEntity readEntity(Cursor cursor, int offset) {
        // offset is the position of PACKAGE_CODE in the row; with offset 3, status comes from
        // column 3 + 4 = 7. Nullable TEXT columns are tested with isNull first, while the NOT NULL
        // integer columns are read directly.
        ExpressionEntity entity = new ExpressionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // packageCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // emojiName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // emojiUrl
            cursor.getInt(offset + 4), // status
            cursor.getInt(offset + 5), // showIndex
            cursor.getLong(offset + 6), // version
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // localPath
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExpressionEntity entity, int offset) {
        // Refills an existing entity field by field from the same positions the constructor path
        // reads.
        entity.setPackageCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmojiName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmojiUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setShowIndex(cursor.getInt(offset + 5));
        entity.setVersion(cursor.getLong(offset + 6));
        entity.setLocalPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * With no key, the SQLite row id from the insert is dropped and nothing is written back to the
     * entity.
     */
    @Override
    protected final Void updateKeyAfterInsert(ExpressionEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(ExpressionEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(ExpressionEntity entity) {
        // Always false, since there is no key property to test.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
