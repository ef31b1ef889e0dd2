/*
 * Reads theme rows through the content resolver and turns each into a ThemeModel, mirroring the
 * writer's column mapping: extra is parsed from JSON with Gson and the lol integer becomes a
 * boolean. Both loaders go through one query sorted by update_time descending. initTheme fills in
 * the defaults a new theme needs before it is written.
 */
package com.yy.only.storage;

import android.database.Cursor;

import com.google.gson.Gson;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.ThemeExtraInfo;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.utils.PathUtils;

import java.util.ArrayList;

/**
 * Reads themes back from the theme store.
 */
public final class ThemeStorage {

    /** The installed or own theme with this id, or null. */
    public static ThemeModel loadTheme(String themeId) {
        ArrayList<ThemeModel> themes = query(ThemeProvider.THEME_ID + "=?", new String[] { themeId });
        // theme_id is the primary key, so at most one row matches; an empty list means no such
        // theme.
        return themes.isEmpty() ? null : themes.get(0);
    }

    /** Every stored theme, newest first. */
    public static ArrayList<ThemeModel> loadThemes() {
        return query(null, null);
    }

    private static ArrayList<ThemeModel> query(String selection, String[] args) {
        ArrayList<ThemeModel> themes = new ArrayList<ThemeModel>();
        Cursor cursor = OnlyApplication.getAppContext().getContentResolver().query(ThemeProvider.CONTENT_URI, null,
                selection, args, ThemeProvider.UPDATE_TIME + " DESC");
        // The cursor is closed in finally, so a parse failure such as malformed extra JSON does
        // not leave it open.
        try {
            while (cursor.moveToNext()) {
                ThemeModel theme = new ThemeModel();
                theme.themeID = cursor.getString(cursor.getColumnIndex(ThemeProvider.THEME_ID));
                theme.password = cursor.getString(cursor.getColumnIndex(ThemeProvider.PASSWORD));
                theme.packDirType = cursor.getInt(cursor.getColumnIndex(ThemeProvider.PACK_DIR_TYPE));
                theme.catagory = cursor.getInt(cursor.getColumnIndex(ThemeProvider.CATAGORY));
                theme.updateTime = cursor.getLong(cursor.getColumnIndex(ThemeProvider.UPDATE_TIME));
                String extra = cursor.getString(cursor.getColumnIndex(ThemeProvider.EXTRA));
                theme.extra = extra == null ? null : new Gson().fromJson(extra, ThemeExtraInfo.class);
                theme.coverURL = cursor.getString(cursor.getColumnIndex(ThemeProvider.COVER_URL));
                theme.thumbURL = cursor.getString(cursor.getColumnIndex(ThemeProvider.THUMB_URL));
                theme.downloadURL = cursor.getString(cursor.getColumnIndex(ThemeProvider.DOWNLOAD_URL));
                // Any non-zero value counts as true, matching the 1 or 0 the writer stores.
                theme.mLol = cursor.getInt(cursor.getColumnIndex(ThemeProvider.LOL)) != 0;
                themes.add(theme);
            }
        } finally {
            cursor.close();
        }
        return themes;
    }

    /** Defaults of a new theme: stored now, unpacked where the external storage is. */
    public static void initTheme(ThemeModel theme) {
        theme.updateTime = System.currentTimeMillis();
        // Zero means not yet chosen, and a value the caller set is kept; with external storage
        // available a new theme gets 3, otherwise 2.
        if (theme.packDirType == 0) {
            theme.packDirType = PathUtils.isExternalStorageAvailable() ? 3 : 2;
        }
    }
}
