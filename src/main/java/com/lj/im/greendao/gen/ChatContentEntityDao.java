/*
 * Maps chat message rows between the SQLite table CHAT_CONTENT_ENTITY and ChatContentEntity
 * objects for the greenDAO AbstractDao base class. Column position is the shared contract: the
 * Properties ordinal, the column order in createTable, the bind index (ordinal + 1) in both
 * bindValues overloads and the cursor index (offset + ordinal) in readKey and the readEntity
 * methods must all agree. The base class calls bindValues to write rows and readKey/readEntity to
 * load them. After an insert it calls updateKeyAfterInsert to store the generated _id. The two
 * converter fields turn the ChatDirect and ChatContentState values into stored integers and back.
 */
package com.lj.im.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatContentState;
import com.lj.im.ui.entity.ChatDirect;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHAT_CONTENT_ENTITY".
 * A row with the MSG_ID of an existing row replaces it on insertOrReplace.
*/
public class ChatContentEntityDao extends AbstractDao<ChatContentEntity, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable, since neither builds its
     * SQL from this constant.
     */
    public static final String TABLENAME = "CHAT_CONTENT_ENTITY";

    /**
     * Properties of entity ChatContentEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the column ordinal, so the ordinals here must match
         * the column order in createTable. A new column has to be added in the same place in the
         * table, in both bindValues overloads and in both readEntity methods.
         */
        public final static Property MsgID = new Property(0, String.class, "msgID", false, "MSG_ID");
        public final static Property Alias = new Property(1, String.class, "alias", false, "ALIAS");
        public final static Property MemberNoGm = new Property(2, String.class, "memberNoGm", false, "MEMBER_NO_GM");
        public final static Property NoWxGm = new Property(3, String.class, "noWxGm", false, "NO_WX_GM");
        public final static Property MemberNo = new Property(4, String.class, "memberNo", false, "MEMBER_NO");
        public final static Property NoWx = new Property(5, String.class, "noWx", false, "NO_WX");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property Resources = new Property(8, String.class, "resources", false, "RESOURCES");
        public final static Property ShareTitle = new Property(9, String.class, "shareTitle", false, "SHARE_TITLE");
        public final static Property ShareDes = new Property(10, String.class, "shareDes", false, "SHARE_DES");
        public final static Property ShareUrl = new Property(11, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property CreateTime = new Property(12, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property SenderFlag = new Property(13, String.class, "senderFlag", false, "SENDER_FLAG");
        /**
         * The primary key is ordinal 14 rather than 0, so every key read and bind in this class
         * uses position 14 or 15 instead of the first column.
         */
        public final static Property Id = new Property(14, Long.class, "id", true, "_id");
        /**
         * The columns typed as primitives (int, boolean) are declared NOT NULL. They are always
         * bound and read without a null check.
         */
        public final static Property UnReadCount = new Property(15, int.class, "unReadCount", false, "UN_READ_COUNT");
        /**
         * These two enum properties are stored as INTEGER columns through the converter fields
         * below, not by their Java type.
         */
        public final static Property ChatDirect = new Property(16, ChatDirect.class, "chatDirect", false, "CHAT_DIRECT");
        public final static Property ChatContentState = new Property(17, ChatContentState.class, "chatContentState", false, "CHAT_CONTENT_STATE");
        public final static Property ResourceLocalPath = new Property(18, String.class, "resourceLocalPath", false, "RESOURCE_LOCAL_PATH");
        public final static Property PicThumbPath = new Property(19, String.class, "picThumbPath", false, "PIC_THUMB_PATH");
        public final static Property IsUnCheck = new Property(20, boolean.class, "isUnCheck", false, "IS_UN_CHECK");
        public final static Property PicMaxWidth = new Property(21, int.class, "picMaxWidth", false, "PIC_MAX_WIDTH");
        public final static Property PicMaxHeight = new Property(22, int.class, "picMaxHeight", false, "PIC_MAX_HEIGHT");
        public final static Property VoiceTimeLength = new Property(23, int.class, "voiceTimeLength", false, "VOICE_TIME_LENGTH");
        public final static Property Suffix = new Property(24, String.class, "suffix", false, "SUFFIX");
    }

    /**
     * One converter instance per DAO, shared by both bindValues overloads and both readEntity
     * methods, so writes and reads use the same mapping.
     */
    private final ChatDirect.ChatDirectConverter chatDirectConverter = new ChatDirect.ChatDirectConverter();
    private final ChatContentState.ContentState chatContentStateConverter = new ChatContentState.ContentState();

    public ChatContentEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ChatContentEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite raises an error if the table already exists. With true,
        // an existing table is left as it is, even if its columns differ.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MSG_ID is UNIQUE, but SQLite treats NULLs as distinct, so any number of rows may have no
        // msgID. _id is AUTOINCREMENT, so a row inserted with a NULL _id gets a new rowid that is
        // never reused.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_CONTENT_ENTITY\" (" + //
                "\"MSG_ID\" TEXT UNIQUE," + // 0: msgID
                "\"ALIAS\" TEXT," + // 1: alias
                "\"MEMBER_NO_GM\" TEXT," + // 2: memberNoGm
                "\"NO_WX_GM\" TEXT," + // 3: noWxGm
                "\"MEMBER_NO\" TEXT," + // 4: memberNo
                "\"NO_WX\" TEXT," + // 5: noWx
                "\"TYPE\" TEXT," + // 6: type
                "\"CONTENT\" TEXT," + // 7: content
                "\"RESOURCES\" TEXT," + // 8: resources
                "\"SHARE_TITLE\" TEXT," + // 9: shareTitle
                "\"SHARE_DES\" TEXT," + // 10: shareDes
                "\"SHARE_URL\" TEXT," + // 11: shareUrl
                "\"CREATE_TIME\" INTEGER," + // 12: createTime
                "\"SENDER_FLAG\" TEXT," + // 13: senderFlag
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 14: id
                "\"UN_READ_COUNT\" INTEGER NOT NULL," + // 15: unReadCount
                "\"CHAT_DIRECT\" INTEGER," + // 16: chatDirect
                "\"CHAT_CONTENT_STATE\" INTEGER," + // 17: chatContentState
                "\"RESOURCE_LOCAL_PATH\" TEXT," + // 18: resourceLocalPath
                "\"PIC_THUMB_PATH\" TEXT," + // 19: picThumbPath
                "\"IS_UN_CHECK\" INTEGER NOT NULL," + // 20: isUnCheck
                "\"PIC_MAX_WIDTH\" INTEGER NOT NULL," + // 21: picMaxWidth
                "\"PIC_MAX_HEIGHT\" INTEGER NOT NULL," + // 22: picMaxHeight
                "\"VOICE_TIME_LENGTH\" INTEGER NOT NULL," + // 23: voiceTimeLength
                "\"SUFFIX\" TEXT);"); // 24: suffix
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_CONTENT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatContentEntity entity) {
        // The statement may be reused for the next entity. Clearing first sets every parameter to
        // NULL, so a null field skipped below is stored as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();

        String msgID = entity.getMsgID();
        if (msgID != null) {
            // The bind index is the Property ordinal plus one because statement parameters are
            // 1-based. For example, msgID (ordinal 0) binds at 1 and id (ordinal 14) binds at 15.
            stmt.bindString(1, msgID);
        }

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(2, alias);
        }

        String memberNoGm = entity.getMemberNoGm();
        if (memberNoGm != null) {
            stmt.bindString(3, memberNoGm);
        }

        String noWxGm = entity.getNoWxGm();
        if (noWxGm != null) {
            stmt.bindString(4, noWxGm);
        }

        String memberNo = entity.getMemberNo();
        if (memberNo != null) {
            stmt.bindString(5, memberNo);
        }

        String noWx = entity.getNoWx();
        if (noWx != null) {
            stmt.bindString(6, noWx);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }

        String resources = entity.getResources();
        if (resources != null) {
            stmt.bindString(9, resources);
        }

        String shareTitle = entity.getShareTitle();
        if (shareTitle != null) {
            stmt.bindString(10, shareTitle);
        }

        String shareDes = entity.getShareDes();
        if (shareDes != null) {
            stmt.bindString(11, shareDes);
        }

        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(12, shareUrl);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(13, createTime);
        }

        String senderFlag = entity.getSenderFlag();
        if (senderFlag != null) {
            stmt.bindString(14, senderFlag);
        }

        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, which stores NULL in _id and makes SQLite assign the next
            // rowid. updateKeyAfterInsert then writes that rowid back.
            stmt.bindLong(15, id);
        }
        // Bound without a null check because the value is a primitive and the column is NOT NULL.
        stmt.bindLong(16, entity.getUnReadCount());

        ChatDirect chatDirect = entity.getChatDirect();
        if (chatDirect != null) {
            // The enum is stored as the integer its converter returns. A null ChatDirect stays
            // NULL in the column.
            stmt.bindLong(17, chatDirectConverter.convertToDatabaseValue(chatDirect));
        }

        ChatContentState chatContentState = entity.getChatContentState();
        if (chatContentState != null) {
            stmt.bindLong(18, chatContentStateConverter.convertToDatabaseValue(chatContentState));
        }

        String resourceLocalPath = entity.getResourceLocalPath();
        if (resourceLocalPath != null) {
            stmt.bindString(19, resourceLocalPath);
        }

        String picThumbPath = entity.getPicThumbPath();
        if (picThumbPath != null) {
            stmt.bindString(20, picThumbPath);
        }
        // The boolean is stored as 1 or 0, and readEntity turns any non-zero value back into true.
        stmt.bindLong(21, entity.getIsUnCheck() ? 1L : 0L);
        stmt.bindLong(22, entity.getPicMaxWidth());
        stmt.bindLong(23, entity.getPicMaxHeight());
        stmt.bindLong(24, entity.getVoiceTimeLength());

        String suffix = entity.getSuffix();
        if (suffix != null) {
            stmt.bindString(25, suffix);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatContentEntity entity) {
        // Same bindings as the DatabaseStatement overload but on Android's SQLiteStatement.
        // greenDAO may use either one, so any change to indexes or null handling must be made in
        // both.
        stmt.clearBindings();

        String msgID = entity.getMsgID();
        if (msgID != null) {
            stmt.bindString(1, msgID);
        }

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(2, alias);
        }

        String memberNoGm = entity.getMemberNoGm();
        if (memberNoGm != null) {
            stmt.bindString(3, memberNoGm);
        }

        String noWxGm = entity.getNoWxGm();
        if (noWxGm != null) {
            stmt.bindString(4, noWxGm);
        }

        String memberNo = entity.getMemberNo();
        if (memberNo != null) {
            stmt.bindString(5, memberNo);
        }

        String noWx = entity.getNoWx();
        if (noWx != null) {
            stmt.bindString(6, noWx);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }

        String resources = entity.getResources();
        if (resources != null) {
            stmt.bindString(9, resources);
        }

        String shareTitle = entity.getShareTitle();
        if (shareTitle != null) {
            stmt.bindString(10, shareTitle);
        }

        String shareDes = entity.getShareDes();
        if (shareDes != null) {
            stmt.bindString(11, shareDes);
        }

        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(12, shareUrl);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(13, createTime);
        }

        String senderFlag = entity.getSenderFlag();
        if (senderFlag != null) {
            stmt.bindString(14, senderFlag);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(15, id);
        }
        stmt.bindLong(16, entity.getUnReadCount());

        ChatDirect chatDirect = entity.getChatDirect();
        if (chatDirect != null) {
            stmt.bindLong(17, chatDirectConverter.convertToDatabaseValue(chatDirect));
        }

        ChatContentState chatContentState = entity.getChatContentState();
        if (chatContentState != null) {
            stmt.bindLong(18, chatContentStateConverter.convertToDatabaseValue(chatContentState));
        }

        String resourceLocalPath = entity.getResourceLocalPath();
        if (resourceLocalPath != null) {
            stmt.bindString(19, resourceLocalPath);
        }

        String picThumbPath = entity.getPicThumbPath();
        if (picThumbPath != null) {
            stmt.bindString(20, picThumbPath);
        }
        stmt.bindLong(21, entity.getIsUnCheck() ? 1L : 0L);
        stmt.bindLong(22, entity.getPicMaxWidth());
        stmt.bindLong(23, entity.getPicMaxHeight());
        stmt.bindLong(24, entity.getVoiceTimeLength());

        String suffix = entity.getSuffix();
        if (suffix != null) {
            stmt.bindString(25, suffix);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key lives at ordinal 14, so it is read at offset + 14. If a joined query puts this
        // entity's columns at cursor index 3, the key is read at 17. A NULL _id gives a null key.
        return cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14);
    }

    @Override
    public ChatContentEntity readEntity(Cursor cursor, int offset) {
        // The arguments must follow the constructor's parameter order, which here matches the
        // column ordinals 0 to 24. The NOT NULL primitive columns are read directly, and the
        // nullable ones map SQL NULL to Java null.
        ChatContentEntity entity = new ChatContentEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msgID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // alias
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // memberNoGm
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // noWxGm
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // memberNo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // noWx
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // resources
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // shareTitle
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // shareDes
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // shareUrl
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // createTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // senderFlag
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // id
            cursor.getInt(offset + 15), // unReadCount
            cursor.isNull(offset + 16) ? null : chatDirectConverter.convertToEntityProperty(cursor.getInt(offset + 16)), // chatDirect
            cursor.isNull(offset + 17) ? null : chatContentStateConverter.convertToEntityProperty(cursor.getInt(offset + 17)), // chatContentState
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // resourceLocalPath
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // picThumbPath
            cursor.getShort(offset + 20) != 0, // isUnCheck
            cursor.getInt(offset + 21), // picMaxWidth
            cursor.getInt(offset + 22), // picMaxHeight
            cursor.getInt(offset + 23), // voiceTimeLength
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // suffix
        );
        // A new object is returned on each call. Reusing an existing instance goes through the
        // three-argument readEntity below.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatContentEntity entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, including setting fields
        // to null where the column is NULL, so no stale value survives a reload.
        entity.setMsgID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAlias(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMemberNoGm(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNoWxGm(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMemberNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNoWx(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setResources(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShareTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShareDes(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShareUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreateTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setSenderFlag(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Reads the same offset + 14 position as readKey, so the entity's id matches the key the
        // base class tracks for it.
        entity.setId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setUnReadCount(cursor.getInt(offset + 15));
        entity.setChatDirect(cursor.isNull(offset + 16) ? null : chatDirectConverter.convertToEntityProperty(cursor.getInt(offset + 16)));
        entity.setChatContentState(cursor.isNull(offset + 17) ? null : chatContentStateConverter.convertToEntityProperty(cursor.getInt(offset + 17)));
        entity.setResourceLocalPath(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPicThumbPath(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // The column is read as a short and compared with zero, so 1 or any other non-zero value
        // becomes true and 0 becomes false.
        entity.setIsUnCheck(cursor.getShort(offset + 20) != 0);
        entity.setPicMaxWidth(cursor.getInt(offset + 21));
        entity.setPicMaxHeight(cursor.getInt(offset + 22));
        entity.setVoiceTimeLength(cursor.getInt(offset + 23));
        entity.setSuffix(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChatContentEntity entity, long rowId) {
        // Stores the rowid SQLite generated, or the id that was bound, in the entity so that later
        // update and delete calls can find the row. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatContentEntity entity) {
        // Returns null both for a null entity and for one not yet inserted (null id).
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChatContentEntity entity) {
        // Reads the id directly, so the caller must pass a non-null entity. It is true only once
        // an id is set, by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because the entity has setters, which readEntity and updateKeyAfterInsert write
        // through.
        return true;
    }
    
}
