/*
 * Opens a SQLite file named by DATABASE_NAME in the app's data directory, read-only, for callers
 * that only query it.
 */
package com.bridevan.mobile.nimo.resources;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class DBResource {
    /**
     * The leading slash is needed because the name is appended straight to the data directory
     * path.
     */
    public static final String DATABASE_NAME = "/watermelon.db";
    public Context context;

    public DBResource(@Nonnull Context context){
        this.context = context;
    }

    @Nullable
    public SQLiteDatabase getReadableDatabase() throws SQLiteException{
        // Null is returned only when no Context was kept.
        if (this.context == null)
            return null;

        String path = this.context.getApplicationInfo().dataDir + DATABASE_NAME;
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
    }
}
