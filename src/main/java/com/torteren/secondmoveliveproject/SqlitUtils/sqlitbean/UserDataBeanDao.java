/*
 * Writes and reads UserDataBean rows through the DataBaseManager that built it, each user as one
 * JSON text column under its userId; writes replace any row with the same id.
 */
package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** Stores UserDataBean rows, keyed by userId. */
public class UserDataBeanDao {
    private final DataBaseManager helper;
    private final Gson gson = new Gson();

    UserDataBeanDao(DataBaseManager helper) {
        this.helper = helper;
    }

    public void insertOrReplace(UserDataBean bean) {
        ContentValues values = new ContentValues();
        // The primary key: saving a second bean with the same userId replaces the first row
        // instead of adding another.
        values.put("USER_ID", bean.userId);
        values.put("JSON", gson.toJson(bean));
        helper.getWritableDatabase().insertWithOnConflict("USER_DATA_BEAN", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void save(UserDataBean bean) {
        insertOrReplace(bean);
    }

    public void deleteAll() {
        helper.getWritableDatabase().delete("USER_DATA_BEAN", null, null);
    }

    public List<UserDataBean> loadAll() {
        List<UserDataBean> list = new ArrayList<>();
        // try-with-resources closes the cursor even when a row's JSON fails to parse; an empty
        // table gives an empty list.
        try (Cursor cursor = helper.getReadableDatabase().query("USER_DATA_BEAN", new String[]{"JSON"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                list.add(gson.fromJson(cursor.getString(0), UserDataBean.class));
            }
        }
        return list;
    }
}
