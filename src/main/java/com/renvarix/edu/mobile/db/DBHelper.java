/*
 * Creates and versions the SQLite file behind the reply cache. SQLiteOpenHelper calls onCreate the
 * first time the file is opened and onUpgrade when VERSION is raised.
 */
package com.renvarix.edu.mobile.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The reply cache DBManager reads and writes: table "cache", one row per url (a newer reply
 * replaces the row), with the reply text and the time it was stored.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "cache.db";
    private static final int VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because url is the primary key, a plain insert of a url that is already stored fails;
        // writes must replace the row.
        db.execSQL("CREATE TABLE cache (url TEXT PRIMARY KEY, data TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade throws away every cached row instead of migrating it; onCreate then makes the
        // empty table again.
        db.execSQL("DROP TABLE IF EXISTS cache");
        onCreate(db);
    }
}
