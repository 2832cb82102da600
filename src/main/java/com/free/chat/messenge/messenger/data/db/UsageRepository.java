/*
 * SQLite helper that stores one row per package, keyed by package name, with a launch count and a
 * last launch time. recordLaunch reads the row through findUsage and then inserts or updates it,
 * while clear deletes every row. The synchronized methods make each read-then-write step atomic
 * per instance. getInstance takes its context from AppLifecycleManager, so that must be
 * initialized first.
 */
package com.free.chat.messenge.messenger.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.free.chat.messenge.messenger.bean.ui.AppUsage;
import com.free.chat.messenge.messenger.core.lifecycle.AppLifecycleManager;

/**
 * Launch count and last launch time per package, kept in SQLite.
 */
public class UsageRepository extends SQLiteOpenHelper {

    private static final String DB_NAME = "app_usage.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "app_usage";
    private static final String COL_PACKAGE = "package_name";
    private static final String COL_COUNT = "launch_count";
    private static final String COL_LAST_TIME = "last_launch_time";

    private static UsageRepository instance;

    private final Context context;

    private UsageRepository(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * One repository per application context.
     */
    public static synchronized UsageRepository getInstance() {
        final Context context = AppLifecycleManager.getInstance().getAppContext();
        // Compared by identity: when AppLifecycleManager holds a different context, for example a
        // fresh Application in a new test, a new helper bound to it replaces the old one.
        if (instance == null || instance.context != context) {
            instance = new UsageRepository(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key allows at most one row per package, which recordLaunch relies on when
        // choosing between insert and update.
        db.execSQL("CREATE TABLE " + TABLE + " (" + COL_PACKAGE + " TEXT PRIMARY KEY, "
                + COL_COUNT + " INTEGER NOT NULL DEFAULT 0, " + COL_LAST_TIME + " INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns null when the package has no record.
     */
    public synchronized AppUsage findUsage(String packageName) {
        // Cursor indexes 0 and 1 follow this column array: the count first, then the last time.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{COL_COUNT, COL_LAST_TIME},
                COL_PACKAGE + " = ?", new String[]{packageName}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return new AppUsage(packageName, cursor.getInt(0), cursor.getLong(1));
            }
            return null;
        } finally {
            // Closed in finally, so the cursor is released on both the found and the not-found
            // path.
            cursor.close();
        }
    }

    /**
     * Counts one launch of the package at the given time.
     */
    public synchronized void recordLaunch(String packageName, long time) {
        final AppUsage usage = findUsage(packageName);
        final ContentValues values = new ContentValues();
        // A first launch stores 1, and a package at 4 becomes 5. The time replaces the stored one
        // rather than taking the larger value, so an older timestamp can move it back.
        values.put(COL_COUNT, usage == null ? 1 : usage.getLaunchCount() + 1);
        values.put(COL_LAST_TIME, time);
        if (usage == null) {
            values.put(COL_PACKAGE, packageName);
            getWritableDatabase().insert(TABLE, null, values);
        } else {
            getWritableDatabase().update(TABLE, values, COL_PACKAGE + " = ?", new String[]{packageName});
        }
    }

    public synchronized void clear() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
