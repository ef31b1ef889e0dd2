/*
 * Backs the theme store with one SQLite table, which the nested helper creates. query, update and
 * delete pass their selection straight to that table and ignore the uri, so every uri reaches the
 * same rows. insert replaces any row with the same theme_id, the primary key. The writer and
 * reader in this package build and read rows with these column constants, so both sides agree on
 * the names.
 */
package com.yy.only.storage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The store of installed and own themes: one SQLite table, one row per theme id.
 */
public class ThemeProvider extends ContentProvider {

    public static final String AUTHORITY = "com.yy.only.theme";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/themes");

    static final String TABLE = "themes";

    static final String THEME_ID = "theme_id";
    static final String PASSWORD = "password";
    static final String PACK_DIR_TYPE = "pack_dir_type";
    static final String CATAGORY = "catagory";
    static final String UPDATE_TIME = "update_time";
    static final String EXTRA = "extra";
    static final String COVER_URL = "cover_url";
    static final String THUMB_URL = "thumb_url";
    static final String DOWNLOAD_URL = "download_url";
    static final String LOL = "lol";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // Only the helper is made here; the database file is opened or created on the first
        // getReadableDatabase or getWritableDatabase call.
        helper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /** A theme id already stored is replaced (a reinstall or a new save of an own theme). */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // CONFLICT_REPLACE removes the old row before inserting, so a column missing from values
        // ends up null instead of keeping its old value.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // The returned uri is the content uri with the theme id appended, e.g. themes/abc for the
        // id abc.
        return Uri.withAppendedPath(CONTENT_URI, values.getAsString(THEME_ID));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd.com.yy.only.theme";
    }

    private static final class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            // Schema version 1; onUpgrade does nothing, so changing the table needs both this
            // number and that method to change.
            super(context, "themes.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (" + THEME_ID + " TEXT PRIMARY KEY, " + PASSWORD + " TEXT, "
                    + PACK_DIR_TYPE + " INTEGER, " + CATAGORY + " INTEGER, " + UPDATE_TIME + " INTEGER, "
                    + EXTRA + " TEXT, " + COVER_URL + " TEXT, " + THUMB_URL + " TEXT, " + DOWNLOAD_URL + " TEXT, "
                    + LOL + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
