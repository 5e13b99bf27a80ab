/*
 * Opens one SQLite database per name at version 1 and creates its single USER_DATA_BEAN table on
 * first open, each user's JSON text keyed by USER_ID; getInstance caches one manager per name, so
 * all callers share that helper and its UserDataBeanDao.
 */
package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/** Opens the app's database by name and hands out its DAOs. */
public class DataBaseManager extends SQLiteOpenHelper {
    /**
     * Guarded only by the synchronized getInstance; a second call with the same name returns the
     * cached manager and ignores the context it was given.
     */
    private static final Map<String, DataBaseManager> INSTANCES = new HashMap<>();
    public final UserDataBeanDao userDataBeanDao;

    private DataBaseManager(Context context, String name) {
        super(context.getApplicationContext(), name, null, 1);
        userDataBeanDao = new UserDataBeanDao(this);
    }

    public static synchronized DataBaseManager getInstance(Context context, String name) {
        DataBaseManager manager = INSTANCES.get(name);
        if (manager == null) {
            manager = new DataBaseManager(context, name);
            INSTANCES.put(name, manager);
        }
        return manager;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE USER_DATA_BEAN (USER_ID INTEGER PRIMARY KEY, JSON TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
