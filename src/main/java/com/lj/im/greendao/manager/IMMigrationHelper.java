/*
 * Rebuilds one greenDAO table to the schema its DAO now declares while keeping the rows. migrate
 * renames the old table to NAME_TEMP, calls the DAO's static createTable, copies the data across
 * and drops the temporary table. tableExists and getColumns ask SQLite's catalog whether an old
 * table exists and which columns it has.
 */
package com.lj.im.greendao.manager;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级时保留数据: 旧表改名为临时表, 按新结构建表, 把新旧两表都有的列复制回来, 再删掉临时表。
 * 新加的非空数值列取 0, 新加的其它列为 NULL; 唯一列上重复的旧行只留最后一行。
 */
public class IMMigrationHelper {

    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        // DaoConfig takes the table name and the column list from the DAO's TABLENAME field and
        // its Properties class.
        DaoConfig daoConfig = new DaoConfig(db, daoClass);
        String table = daoConfig.tablename;
        String tempTable = table + "_TEMP";
        boolean exists = tableExists(db, table);
        if (exists) {
            // Any leftover table with the temporary name would block the rename.
            db.execSQL("DROP TABLE IF EXISTS \"" + tempTable + "\"");
            db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + tempTable + "\"");
        }
        try {
            // createTable is looked up by reflection and called with ifNotExists false. If it
            // throws after the rename, the old rows remain in the temporary table.
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
        } catch (Exception e) {
            throw new RuntimeException("Cannot create table " + table, e);
        }
        if (exists) {
            List<String> oldColumns = getColumns(db, tempTable);
            List<String> columns = new ArrayList<>();
            List<String> values = new ArrayList<>();
            for (Property property : daoConfig.properties) {
                String column = "\"" + property.columnName + "\"";
                // Shared columns are copied as they are. A new primitive column, such as a long
                // VERSION, gets 0 to satisfy NOT NULL, while a new nullable column is left out and
                // becomes NULL.
                if (oldColumns.contains(property.columnName)) {
                    columns.add(column);
                    values.add(column);
                } else if (property.type.isPrimitive()) {
                    columns.add(column);
                    values.add("0");
                }
            }
            // If no column is shared and no primitive column is new, nothing is copied, and the
            // old rows go away with the temporary table.
            if (!columns.isEmpty()) {
                // The SELECT list mirrors the column list entry for entry; for example, columns
                // "CODE","VERSION" are filled by the values "CODE",0.
                db.execSQL("INSERT OR REPLACE INTO \"" + table + "\" (" + TextUtils.join(",", columns) + ") SELECT "
                        + TextUtils.join(",", values) + " FROM \"" + tempTable + "\"");
            }
            db.execSQL("DROP TABLE \"" + tempTable + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> getColumns(Database db, String table) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
