/*
 * Caches response text by URL in the "cache" table through DBHelper, stamping each write with the
 * current time. Both methods are synchronized and open and close the database on every call.
 */
package com.renvarix.edu.mobile.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvarix.edu.mobile.App;

public class DBManager {

    private DBHelper dbHelper;
    private SQLiteDatabase db;

    public DBManager() {
        dbHelper = new DBHelper(App.getContext());
    }

    public synchronized void insertData(String url, String data) {
        db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("data", data);
        values.put("time", System.currentTimeMillis());
        // replace inserts a row, or deletes and re-inserts one that conflicts on a unique key, so
        // a url keyed uniquely keeps only its latest data.
        db.replace("cache", null, values);
        db.close();
    }

    public synchronized String getData(String url) {
        db = dbHelper.getReadableDatabase();
        String sql = "SELECT * FROM cache WHERE URL = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{url});
        String info = "";
        // If several rows match, the last one read wins; with no match the result stays "".
        while (cursor.moveToNext()) {
            info = cursor.getString(cursor.getColumnIndex("data"));
        }
        cursor.close();
        db.close();
        return info;
    }


}
