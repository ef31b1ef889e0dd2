/*
 * Saves a theme in two steps: when the theme has a stage model, the stage is first saved to the
 * stage file path for the theme id, and then one row of the theme's fields is inserted through the
 * content resolver. The provider replaces a row with the same id, so saving a stored theme again
 * overwrites it.
 */
package com.yy.only.storage;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.utils.PathUtils;

/**
 * Saves a theme into the theme store: its stage file, then its row.
 */
public final class ThemeDatabaseWriter {

    public static void insertTheme(Context context, Uri uri, ThemeModel theme) {
        StageModel stage = theme.getStageModel();
        if (stage != null) {
            stage.save(PathUtils.getStageFilePath(theme.themeID));
        }
        ContentValues values = new ContentValues();
        values.put(ThemeProvider.THEME_ID, theme.themeID);
        values.put(ThemeProvider.PASSWORD, theme.password);
        values.put(ThemeProvider.PACK_DIR_TYPE, theme.packDirType);
        values.put(ThemeProvider.CATAGORY, theme.catagory);
        values.put(ThemeProvider.UPDATE_TIME, theme.updateTime);
        // extra is stored as Gson JSON, and a null extra stays a SQL null so reading it back gives
        // null rather than an empty object.
        values.put(ThemeProvider.EXTRA, theme.extra == null ? null : new Gson().toJson(theme.extra));
        values.put(ThemeProvider.COVER_URL, theme.coverURL);
        values.put(ThemeProvider.THUMB_URL, theme.thumbURL);
        values.put(ThemeProvider.DOWNLOAD_URL, theme.downloadURL);
        values.put(ThemeProvider.LOL, theme.mLol ? 1 : 0);
        context.getContentResolver().insert(uri, values);
    }
}
