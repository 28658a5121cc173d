/*
 * Maps WxContactInfo objects to a nineteen-column table keyed by an auto-incremented Long _id,
 * with MEMBER_NO unique. Sixteen String columns are nullable and are written only when non-null,
 * while version and createTime are primitive longs stored in NOT NULL columns. Writes go through
 * the two bindValues overloads with parameter index equal to ordinal plus one. Reads go through
 * readEntity with cursor index equal to offset plus ordinal, and updateKeyAfterInsert stores the
 * new row id back in the entity. Adding or moving a field means editing Properties, createTable,
 * both bindValues overloads and readEntity together.
 */
package com.lj.im.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WX_CONTACT_INFO".
 * A row with the MEMBER_NO of an existing row replaces it on insertOrReplace.
*/
public class WxContactInfoDao extends AbstractDao<WxContactInfo, Long> {

    /**
     * DaoConfig reads the table name from this field, so it must equal the name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "WX_CONTACT_INFO";

    /**
     * Properties of entity WxContactInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 18 here are the column positions in createTable and the offsets
         * readEntity adds.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MemberNoGm = new Property(1, String.class, "memberNoGm", false, "MEMBER_NO_GM");
        public final static Property NoWxGm = new Property(2, String.class, "noWxGm", false, "NO_WX_GM");
        /**
         * Ordinal 3, so memberNo is bound at index 4 and read at offset+3; its column is the
         * UNIQUE one.
         */
        public final static Property MemberNo = new Property(3, String.class, "memberNo", false, "MEMBER_NO");
        public final static Property NoWx = new Property(4, String.class, "noWx", false, "NO_WX");
        public final static Property Alias = new Property(5, String.class, "alias", false, "ALIAS");
        public final static Property MemberName = new Property(6, String.class, "memberName", false, "MEMBER_NAME");
        public final static Property HeadAddress = new Property(7, String.class, "headAddress", false, "HEAD_ADDRESS");
        public final static Property Mobile = new Property(8, String.class, "mobile", false, "MOBILE");
        public final static Property NickNameWx = new Property(9, String.class, "nickNameWx", false, "NICK_NAME_WX");
        public final static Property NickNameRemarkLocal = new Property(10, String.class, "nickNameRemarkLocal", false, "NICK_NAME_REMARK_LOCAL");
        public final static Property NickNameRemarkWx = new Property(11, String.class, "nickNameRemarkWx", false, "NICK_NAME_REMARK_WX");
        /**
         * Sex is a String property stored as TEXT, not a number.
         */
        public final static Property Sex = new Property(12, String.class, "sex", false, "SEX");
        public final static Property WxUsernamev1 = new Property(13, String.class, "wxUsernamev1", false, "WX_USERNAMEV1");
        public final static Property WxFriends = new Property(14, String.class, "wxFriends", false, "WX_FRIENDS");
        public final static Property NamePinyin = new Property(15, String.class, "namePinyin", false, "NAME_PINYIN");
        public final static Property PingyinAll = new Property(16, String.class, "pingyinAll", false, "PINGYIN_ALL");
        /**
         * long.class rather than Long.class, so the field cannot be null. IMMigrationHelper fills
         * such a column with 0 when upgrading a table that lacked it.
         */
        public final static Property Version = new Property(17, long.class, "version", false, "VERSION");
        public final static Property CreateTime = new Property(18, long.class, "createTime", false, "CREATE_TIME");
    }

    public WxContactInfoDao(DaoConfig config) {
        super(config);
    }
    
    public WxContactInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IMMigrationHelper passes false here and finds this method by reflection under the name
        // createTable with (Database, boolean) parameters.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UNIQUE on MEMBER_NO allows many NULLs but only one row per non-null value. A replace on
        // a duplicate deletes the old row, so with a null id the contact comes back under a new
        // _id.
        db.execSQL("CREATE TABLE " + constraint + "\"WX_CONTACT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"MEMBER_NO_GM\" TEXT," + // 1: memberNoGm
                "\"NO_WX_GM\" TEXT," + // 2: noWxGm
                "\"MEMBER_NO\" TEXT UNIQUE," + // 3: memberNo
                "\"NO_WX\" TEXT," + // 4: noWx
                "\"ALIAS\" TEXT," + // 5: alias
                "\"MEMBER_NAME\" TEXT," + // 6: memberName
                "\"HEAD_ADDRESS\" TEXT," + // 7: headAddress
                "\"MOBILE\" TEXT," + // 8: mobile
                "\"NICK_NAME_WX\" TEXT," + // 9: nickNameWx
                "\"NICK_NAME_REMARK_LOCAL\" TEXT," + // 10: nickNameRemarkLocal
                "\"NICK_NAME_REMARK_WX\" TEXT," + // 11: nickNameRemarkWx
                "\"SEX\" TEXT," + // 12: sex
                "\"WX_USERNAMEV1\" TEXT," + // 13: wxUsernamev1
                "\"WX_FRIENDS\" TEXT," + // 14: wxFriends
                "\"NAME_PINYIN\" TEXT," + // 15: namePinyin
                "\"PINGYIN_ALL\" TEXT," + // 16: pingyinAll
                "\"VERSION\" INTEGER NOT NULL," + // 17: version
                "\"CREATE_TIME\" INTEGER NOT NULL);"); // 18: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WX_CONTACT_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert statement whose 19 parameters follow the column order of createTable.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WxContactInfo entity) {
        // Clearing makes every skipped null field land as NULL, so a value bound for a previous
        // entity cannot remain when a statement is reused.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so SQLite assigns the next _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // memberNoGm is ordinal 1 and binds at 2. Each String field below follows the same
        // skip-if-null pattern, through pingyinAll at 17.
        String memberNoGm = entity.getMemberNoGm();
        if (memberNoGm != null) {
            stmt.bindString(2, memberNoGm);
        }

        String noWxGm = entity.getNoWxGm();
        if (noWxGm != null) {
            stmt.bindString(3, noWxGm);
        }

        // If a non-null memberNo equals another row's value, a plain insert fails on the UNIQUE
        // constraint.
        String memberNo = entity.getMemberNo();
        if (memberNo != null) {
            stmt.bindString(4, memberNo);
        }

        String noWx = entity.getNoWx();
        if (noWx != null) {
            stmt.bindString(5, noWx);
        }

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(6, alias);
        }

        String memberName = entity.getMemberName();
        if (memberName != null) {
            stmt.bindString(7, memberName);
        }

        String headAddress = entity.getHeadAddress();
        if (headAddress != null) {
            stmt.bindString(8, headAddress);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }

        String nickNameWx = entity.getNickNameWx();
        if (nickNameWx != null) {
            stmt.bindString(10, nickNameWx);
        }

        String nickNameRemarkLocal = entity.getNickNameRemarkLocal();
        if (nickNameRemarkLocal != null) {
            stmt.bindString(11, nickNameRemarkLocal);
        }

        String nickNameRemarkWx = entity.getNickNameRemarkWx();
        if (nickNameRemarkWx != null) {
            stmt.bindString(12, nickNameRemarkWx);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(13, sex);
        }

        String wxUsernamev1 = entity.getWxUsernamev1();
        if (wxUsernamev1 != null) {
            stmt.bindString(14, wxUsernamev1);
        }

        String wxFriends = entity.getWxFriends();
        if (wxFriends != null) {
            stmt.bindString(15, wxFriends);
        }

        String namePinyin = entity.getNamePinyin();
        if (namePinyin != null) {
            stmt.bindString(16, namePinyin);
        }

        String pingyinAll = entity.getPingyinAll();
        if (pingyinAll != null) {
            stmt.bindString(17, pingyinAll);
        }
        // The primitives are bound unconditionally at 18 and 19, the last two parameters; version
        // is ordinal 17, and 17 plus one gives 18.
        stmt.bindLong(18, entity.getVersion());
        stmt.bindLong(19, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WxContactInfo entity) {
        // Performs exactly the bindings of the DatabaseStatement overload, index for index; edit
        // both together.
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

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(6, alias);
        }

        String memberName = entity.getMemberName();
        if (memberName != null) {
            stmt.bindString(7, memberName);
        }

        String headAddress = entity.getHeadAddress();
        if (headAddress != null) {
            stmt.bindString(8, headAddress);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }

        String nickNameWx = entity.getNickNameWx();
        if (nickNameWx != null) {
            stmt.bindString(10, nickNameWx);
        }

        String nickNameRemarkLocal = entity.getNickNameRemarkLocal();
        if (nickNameRemarkLocal != null) {
            stmt.bindString(11, nickNameRemarkLocal);
        }

        String nickNameRemarkWx = entity.getNickNameRemarkWx();
        if (nickNameRemarkWx != null) {
            stmt.bindString(12, nickNameRemarkWx);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(13, sex);
        }

        String wxUsernamev1 = entity.getWxUsernamev1();
        if (wxUsernamev1 != null) {
            stmt.bindString(14, wxUsernamev1);
        }

        String wxFriends = entity.getWxFriends();
        if (wxFriends != null) {
            stmt.bindString(15, wxFriends);
        }

        String namePinyin = entity.getNamePinyin();
        if (namePinyin != null) {
            stmt.bindString(16, namePinyin);
        }

        String pingyinAll = entity.getPingyinAll();
        if (pingyinAll != null) {
            stmt.bindString(17, pingyinAll);
        }
        stmt.bindLong(18, entity.getVersion());
        stmt.bindLong(19, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; NULL maps to null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WxContactInfo readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument overload, which keeps the
        // column mapping in one method.
        WxContactInfo entity = new WxContactInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /**
     * Sets all 19 fields; any field the cursor holds as NULL becomes null, never an empty string.
     */
    @Override
    public void readEntity(Cursor cursor, WxContactInfo entity, int offset) {
        // offset is where this entity's columns begin in the cursor. With offset 2, _id is column
        // 2, memberNo is column 5 and createTime is column 20.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMemberNoGm(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNoWxGm(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMemberNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNoWx(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAlias(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMemberName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeadAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMobile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNickNameWx(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // NICK_NAME_REMARK_LOCAL and NICK_NAME_REMARK_WX are columns 10 and 11, both TEXT, so
        // swapping these two setters would silently exchange their values.
        entity.setNickNameRemarkLocal(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNickNameRemarkWx(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSex(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWxUsernamev1(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWxFriends(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setNamePinyin(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPingyinAll(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // No isNull check is needed: VERSION and CREATE_TIME are NOT NULL, so a primitive read is
        // enough.
        entity.setVersion(cursor.getLong(offset + 17));
        entity.setCreateTime(cursor.getLong(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WxContactInfo entity, long rowId) {
        // rowId is the _id SQLite assigned. After this, getKey returns it and hasKey reports true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WxContactInfo entity) {
        // A null entity gives null instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(WxContactInfo entity) {
        // Dereferences entity, so a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
