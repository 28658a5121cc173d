/*
 * Maps chat session rows between the SQLite table CHAT_SESSION_ENTITY and ChatSessionEntity
 * objects for the greenDAO AbstractDao base class. Here the primary key _id is the first column,
 * so the Property ordinal, the createTable column order, the bind index (ordinal + 1) and the
 * cursor index (offset + ordinal) line up from zero. Loading a new entity goes through the
 * no-argument constructor and then the setter-based readEntity, so a column only needs adding to
 * one read method. After an insert the base class calls updateKeyAfterInsert to store the
 * generated id.
 */
package com.lj.im.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lj.im.ui.entity.ChatSessionEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHAT_SESSION_ENTITY".
 * One session per MEMBER_NO: insertOrReplace of another row with that MEMBER_NO replaces it.
*/
public class ChatSessionEntityDao extends AbstractDao<ChatSessionEntity, Long> {

    /**
     * Must match the quoted name used by createTable and dropTable, which hard-code it.
     */
    public static final String TABLENAME = "CHAT_SESSION_ENTITY";

    /**
     * Properties of entity ChatSessionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is ordinal 0, so it binds at index 1 and is read at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MemberNoGm = new Property(1, String.class, "memberNoGm", false, "MEMBER_NO_GM");
        public final static Property NoWxGm = new Property(2, String.class, "noWxGm", false, "NO_WX_GM");
        /**
         * MEMBER_NO carries the table's UNIQUE constraint. NULLs do not conflict with each other,
         * so several sessions without a memberNo can coexist.
         */
        public final static Property MemberNo = new Property(3, String.class, "memberNo", false, "MEMBER_NO");
        public final static Property NoWx = new Property(4, String.class, "noWx", false, "NO_WX");
        public final static Property NoWxName = new Property(5, String.class, "noWxName", false, "NO_WX_NAME");
        public final static Property NoWxAvatar = new Property(6, String.class, "noWxAvatar", false, "NO_WX_AVATAR");
        public final static Property MsgId = new Property(7, String.class, "msgId", false, "MSG_ID");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property SenderFlag = new Property(9, String.class, "senderFlag", false, "SENDER_FLAG");
        public final static Property Content = new Property(10, String.class, "content", false, "CONTENT");
        public final static Property Resources = new Property(11, String.class, "resources", false, "RESOURCES");
        public final static Property ShareTitle = new Property(12, String.class, "shareTitle", false, "SHARE_TITLE");
        public final static Property ShareDes = new Property(13, String.class, "shareDes", false, "SHARE_DES");
        public final static Property ShareUrl = new Property(14, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property CreateTime = new Property(15, Long.class, "createTime", false, "CREATE_TIME");
        /**
         * The only primitive property, so its column is NOT NULL and it is always bound and read
         * without a null check.
         */
        public final static Property Count = new Property(16, int.class, "count", false, "COUNT");
    }

    public ChatSessionEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ChatSessionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating the table when it already exists makes SQLite raise an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the ordinals that Properties, bindValues and readEntity
        // depend on. Reordering it without updating them would move every value into the wrong
        // field.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_SESSION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"MEMBER_NO_GM\" TEXT," + // 1: memberNoGm
                "\"NO_WX_GM\" TEXT," + // 2: noWxGm
                "\"MEMBER_NO\" TEXT UNIQUE," + // 3: memberNo
                "\"NO_WX\" TEXT," + // 4: noWx
                "\"NO_WX_NAME\" TEXT," + // 5: noWxName
                "\"NO_WX_AVATAR\" TEXT," + // 6: noWxAvatar
                "\"MSG_ID\" TEXT," + // 7: msgId
                "\"TYPE\" TEXT," + // 8: type
                "\"SENDER_FLAG\" TEXT," + // 9: senderFlag
                "\"CONTENT\" TEXT," + // 10: content
                "\"RESOURCES\" TEXT," + // 11: resources
                "\"SHARE_TITLE\" TEXT," + // 12: shareTitle
                "\"SHARE_DES\" TEXT," + // 13: shareDes
                "\"SHARE_URL\" TEXT," + // 14: shareUrl
                "\"CREATE_TIME\" INTEGER," + // 15: createTime
                "\"COUNT\" INTEGER NOT NULL);"); // 16: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_SESSION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatSessionEntity entity) {
        // Resets every parameter to NULL so that fields skipped as null below do not keep values
        // bound for an earlier entity on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays NULL, so SQLite's AUTOINCREMENT assigns a new rowid that
            // updateKeyAfterInsert later copies into the entity.
            stmt.bindLong(1, id);
        }

        String memberNoGm = entity.getMemberNoGm();
        if (memberNoGm != null) {
            stmt.bindString(2, memberNoGm);
        }

        String noWxGm = entity.getNoWxGm();
        if (noWxGm != null) {
            stmt.bindString(3, noWxGm);
        }

        String memberNo = entity.getMemberNo();
        if (memberNo != null) {
            stmt.bindString(4, memberNo);
        }

        String noWx = entity.getNoWx();
        if (noWx != null) {
            stmt.bindString(5, noWx);
        }

        String noWxName = entity.getNoWxName();
        if (noWxName != null) {
            stmt.bindString(6, noWxName);
        }

        String noWxAvatar = entity.getNoWxAvatar();
        if (noWxAvatar != null) {
            stmt.bindString(7, noWxAvatar);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(8, msgId);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }

        String senderFlag = entity.getSenderFlag();
        if (senderFlag != null) {
            stmt.bindString(10, senderFlag);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(11, content);
        }

        String resources = entity.getResources();
        if (resources != null) {
            stmt.bindString(12, resources);
        }

        String shareTitle = entity.getShareTitle();
        if (shareTitle != null) {
            stmt.bindString(13, shareTitle);
        }

        String shareDes = entity.getShareDes();
        if (shareDes != null) {
            stmt.bindString(14, shareDes);
        }

        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(15, shareUrl);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(16, createTime);
        }
        // Always bound because the count is a primitive int and the column forbids NULL.
        stmt.bindLong(17, entity.getCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatSessionEntity entity) {
        // Mirrors the DatabaseStatement overload index for index, since greenDAO may bind through
        // either one. Both must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String memberNoGm = entity.getMemberNoGm();
        if (memberNoGm != null) {
            stmt.bindString(2, memberNoGm);
        }

        String noWxGm = entity.getNoWxGm();
        if (noWxGm != null) {
            stmt.bindString(3, noWxGm);
        }

        String memberNo = entity.getMemberNo();
        if (memberNo != null) {
            stmt.bindString(4, memberNo);
        }

        String noWx = entity.getNoWx();
        if (noWx != null) {
            stmt.bindString(5, noWx);
        }

        String noWxName = entity.getNoWxName();
        if (noWxName != null) {
            stmt.bindString(6, noWxName);
        }

        String noWxAvatar = entity.getNoWxAvatar();
        if (noWxAvatar != null) {
            stmt.bindString(7, noWxAvatar);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(8, msgId);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }

        String senderFlag = entity.getSenderFlag();
        if (senderFlag != null) {
            stmt.bindString(10, senderFlag);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(11, content);
        }

        String resources = entity.getResources();
        if (resources != null) {
            stmt.bindString(12, resources);
        }

        String shareTitle = entity.getShareTitle();
        if (shareTitle != null) {
            stmt.bindString(13, shareTitle);
        }

        String shareDes = entity.getShareDes();
        if (shareDes != null) {
            stmt.bindString(14, shareDes);
        }

        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(15, shareUrl);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(16, createTime);
        }
        stmt.bindLong(17, entity.getCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the first column of this entity's block. With offset 5 in a joined query, the key
        // comes from cursor index 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatSessionEntity readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the setter-based overload, so both read
        // paths stay in step automatically.
        ChatSessionEntity entity = new ChatSessionEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatSessionEntity entity, int offset) {
        // Sets every field, writing null for NULL columns, so reloading an existing entity
        // overwrites all of its previous state.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMemberNoGm(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNoWxGm(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMemberNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNoWx(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNoWxName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNoWxAvatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMsgId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSenderFlag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setContent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setResources(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShareTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setShareDes(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setShareUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCreateTime(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        // No null check is needed because COUNT is declared NOT NULL.
        entity.setCount(cursor.getInt(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChatSessionEntity entity, long rowId) {
        // Copies the rowid from the insert into the entity, so later update or delete calls
        // address that row. The value is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatSessionEntity entity) {
        // Null for a null entity or for one with no id yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChatSessionEntity entity) {
        // Dereferences the entity without a null check, so callers must pass a non-null entity. It
        // is true once an id has been set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because the entity exposes setters, which updateKeyAfterInsert and readEntity write
        // through.
        return true;
    }
    
}
