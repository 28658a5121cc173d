/*
 * Maps SearchClientDetailInfo objects to the SEARCH_CLIENT_DETAIL_INFO table, which has eleven
 * TEXT columns with MEMBER_NO as the NOT NULL primary key. Writes run through bindValues, which
 * binds each non-null getter value to statement slots 1 to 11. Reads run through readEntity, which
 * sets each field from cursor columns offset to offset plus 10. Properties ordinals, the CREATE
 * column list, the slot numbers and the cursor offsets all follow one order, so adding or moving a
 * column means changing every one of them. The member number string is the key, so rows are found
 * and replaced by it rather than by SQLite's row id.
 */
package com.zaldalin.jm.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zaldalin.jm.bean.SearchClientDetailInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_CLIENT_DETAIL_INFO"; the client's member number is the key.
*/
public class SearchClientDetailInfoDao extends AbstractDao<SearchClientDetailInfo, String> {

    /**
     * Same name as quoted in createTable and dropTable; changing one without the others points
     * them at different tables.
     */
    public static final String TABLENAME = "SEARCH_CLIENT_DETAIL_INFO";

    /**
     * Properties of entity SearchClientDetailInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark memberNo as the key column that readKey and getKey use.
         */
        public final static Property MemberNo = new Property(0, String.class, "memberNo", true, "MEMBER_NO");
        public final static Property MemberName = new Property(1, String.class, "memberName", false, "MEMBER_NAME");
        public final static Property MemberNoGm = new Property(2, String.class, "memberNoGm", false, "MEMBER_NO_GM");
        public final static Property MemberNameGm = new Property(3, String.class, "memberNameGm", false, "MEMBER_NAME_GM");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        public final static Property NoWx = new Property(5, String.class, "noWx", false, "NO_WX");
        public final static Property NickNameWx = new Property(6, String.class, "nickNameWx", false, "NICK_NAME_WX");
        public final static Property NickNameRemarkWx = new Property(7, String.class, "nickNameRemarkWx", false, "NICK_NAME_REMARK_WX");
        public final static Property NickNameRemarkLocal = new Property(8, String.class, "nickNameRemarkLocal", false, "NICK_NAME_REMARK_LOCAL");
        public final static Property HeadAddress = new Property(9, String.class, "headAddress", false, "HEAD_ADDRESS");
        /**
         * Ordinal 10 is the last column; a new property would take ordinal 11, statement slot 12
         * and cursor offset 11.
         */
        public final static Property BehaviorDesc = new Property(10, String.class, "behaviorDesc", false, "BEHAVIOR_DESC");
    }


    public SearchClientDetailInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so calling this on a database that already has the
        // table does nothing instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_CLIENT_DETAIL_INFO\" (" + //
                "\"MEMBER_NO\" TEXT PRIMARY KEY NOT NULL," + // 0: memberNo
                "\"MEMBER_NAME\" TEXT," + // 1: memberName
                "\"MEMBER_NO_GM\" TEXT," + // 2: memberNoGm
                "\"MEMBER_NAME_GM\" TEXT," + // 3: memberNameGm
                "\"MOBILE\" TEXT," + // 4: mobile
                "\"NO_WX\" TEXT," + // 5: noWx
                "\"NICK_NAME_WX\" TEXT," + // 6: nickNameWx
                "\"NICK_NAME_REMARK_WX\" TEXT," + // 7: nickNameRemarkWx
                "\"NICK_NAME_REMARK_LOCAL\" TEXT," + // 8: nickNameRemarkLocal
                "\"HEAD_ADDRESS\" TEXT," + // 9: headAddress
                "\"BEHAVIOR_DESC\" TEXT);"); // 10: behaviorDesc
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_CLIENT_DETAIL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchClientDetailInfo entity) {
        // Clearing first matters because the statement is reused for each entity: a field that is
        // null here is skipped below, and without clearing it would keep the previous entity's
        // value rather than becoming NULL.
        stmt.clearBindings();

        String memberNo = entity.getMemberNo();
        if (memberNo != null) {
            // Slot numbers are one more than the column ordinal: memberNo is ordinal 0, slot 1.
            stmt.bindString(1, memberNo);
        }

        String memberName = entity.getMemberName();
        if (memberName != null) {
            stmt.bindString(2, memberName);
        }

        String memberNoGm = entity.getMemberNoGm();
        if (memberNoGm != null) {
            stmt.bindString(3, memberNoGm);
        }

        String memberNameGm = entity.getMemberNameGm();
        if (memberNameGm != null) {
            stmt.bindString(4, memberNameGm);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            // mobile is ordinal 4 and so slot 5; every binding below keeps this plus-one rule, up
            // to behaviorDesc in slot 11.
            stmt.bindString(5, mobile);
        }

        String noWx = entity.getNoWx();
        if (noWx != null) {
            stmt.bindString(6, noWx);
        }

        String nickNameWx = entity.getNickNameWx();
        if (nickNameWx != null) {
            stmt.bindString(7, nickNameWx);
        }

        String nickNameRemarkWx = entity.getNickNameRemarkWx();
        if (nickNameRemarkWx != null) {
            stmt.bindString(8, nickNameRemarkWx);
        }

        String nickNameRemarkLocal = entity.getNickNameRemarkLocal();
        if (nickNameRemarkLocal != null) {
            stmt.bindString(9, nickNameRemarkLocal);
        }

        String headAddress = entity.getHeadAddress();
        if (headAddress != null) {
            stmt.bindString(10, headAddress);
        }

        String behaviorDesc = entity.getBehaviorDesc();
        if (behaviorDesc != null) {
            stmt.bindString(11, behaviorDesc);
        }
    }

    /**
     * Same eleven bindings as the DatabaseStatement overload, on the platform SQLiteStatement; an
     * edit to one overload needs the same edit in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchClientDetailInfo entity) {
        stmt.clearBindings();

        String memberNo = entity.getMemberNo();
        if (memberNo != null) {
            stmt.bindString(1, memberNo);
        }

        String memberName = entity.getMemberName();
        if (memberName != null) {
            stmt.bindString(2, memberName);
        }

        String memberNoGm = entity.getMemberNoGm();
        if (memberNoGm != null) {
            stmt.bindString(3, memberNoGm);
        }

        String memberNameGm = entity.getMemberNameGm();
        if (memberNameGm != null) {
            stmt.bindString(4, memberNameGm);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }

        String noWx = entity.getNoWx();
        if (noWx != null) {
            stmt.bindString(6, noWx);
        }

        String nickNameWx = entity.getNickNameWx();
        if (nickNameWx != null) {
            stmt.bindString(7, nickNameWx);
        }

        String nickNameRemarkWx = entity.getNickNameRemarkWx();
        if (nickNameRemarkWx != null) {
            stmt.bindString(8, nickNameRemarkWx);
        }

        String nickNameRemarkLocal = entity.getNickNameRemarkLocal();
        if (nickNameRemarkLocal != null) {
            stmt.bindString(9, nickNameRemarkLocal);
        }

        String headAddress = entity.getHeadAddress();
        if (headAddress != null) {
            stmt.bindString(10, headAddress);
        }

        String behaviorDesc = entity.getBehaviorDesc();
        if (behaviorDesc != null) {
            stmt.bindString(11, behaviorDesc);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the member number from the first of this entity's columns; SQL NULL gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SearchClientDetailInfo readEntity(Cursor cursor, int offset) {
        SearchClientDetailInfo entity = new SearchClientDetailInfo();
        // Delegates to the three-argument form, so the column-to-field mapping exists once.
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchClientDetailInfo entity, int offset) {
        // Each field reads column offset plus its ordinal; with offset 5, memberNo comes from
        // column 5 and behaviorDesc from column 15. SQL NULL columns become null fields rather
        // than empty strings.
        entity.setMemberNo(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMemberName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMemberNoGm(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMemberNameGm(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNoWx(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNickNameWx(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNickNameRemarkWx(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNickNameRemarkLocal(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHeadAddress(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBehaviorDesc(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(SearchClientDetailInfo entity, long rowId) {
        // Ignores rowId: the member number set before insert is the key, so nothing is copied back
        // from SQLite.
        return entity.getMemberNo();
    }

    @Override
    public String getKey(SearchClientDetailInfo entity) {
        // A null entity yields a null key instead of an exception.
        return entity != null ? entity.getMemberNo() : null;
    }

    @Override
    public boolean hasKey(SearchClientDetailInfo entity) {
        // Unlike getKey, this calls a method on entity, so entity must be non-null.
        return entity.getMemberNo() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks these entities as ones the base class may update, not read-only.
        return true;
    }
    
}
