/*
 * Static helpers over the theme store and the preferences. Theme lists and lookups go to
 * ThemeStorage, removal goes through the ThemeProvider content URI, and the applied theme id lives
 * in the preferences, with a broadcast on each change.
 */
package com.yy.only.config;

import android.content.Intent;

import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.storage.ThemeProvider;
import com.yy.only.storage.ThemeStorage;

import java.util.ArrayList;

/**
 * The registry of installed and own themes (kept in the theme store) and of the theme applied to the lock screen.
 */
public final class AppConfig {

    public static final String ACTION_APPLY_THEME_CHANGED = "com.yy.only.ACTION_APPLY_THEME_CHANGED";

    private static final String KEY_CURRENT_THEME_ID = "KEY_CURRENT_THEME_ID";

    private static final AppConfig INSTANCE = new AppConfig();

    /**
     * Replaced as a whole by each load, never merged.
     */
    private static ArrayList<ThemeModel> themes = new ArrayList<ThemeModel>();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** Reads the registered themes from the theme store, newest first. */
    public static synchronized void load() {
        themes = ThemeStorage.loadThemes();
    }

    public static synchronized ArrayList<ThemeModel> getThemes() {
        // Reloads on every call, so the list is current but each call reads the store.
        load();
        return themes;
    }

    public static String getCurrentThemeId() {
        // An empty string when no theme has been applied.
        return PreferenceStorage.getString(KEY_CURRENT_THEME_ID, "");
    }

    /** Applies a theme to the lock screen and tells the lock flow and the theme lists. */
    public static void setCurrentThemeId(String themeId) {
        // The id is written before the broadcast, so receivers that call getCurrentThemeId see the
        // new id.
        PreferenceStorage.putString(KEY_CURRENT_THEME_ID, themeId);
        OnlyApplication.getContext().sendBroadcast(new Intent(ACTION_APPLY_THEME_CHANGED));
    }

    public static ThemeModel findTheme(String themeId) {
        return ThemeStorage.loadTheme(themeId);
    }

    /** Drops a theme's entry from the registry; its files are deleted by the caller. */
    public static void remove(String themeId) {
        // Deletes every row whose theme_id equals themeId; the id is passed as a selection
        // argument, not pasted into the selection string.
        OnlyApplication.getAppContext().getContentResolver().delete(ThemeProvider.CONTENT_URI, "theme_id=?",
                new String[] { themeId });
    }

    public static ThemeModel createThemeModel(StageModel stage, String themeId) {
        ThemeModel theme = new ThemeModel();
        theme.themeID = themeId;
        // A stage without a lock element gives a null password.
        theme.password = stage.getLockElementModel() == null ? null : stage.getLockElementModel().getPassword();
        theme.setStageModel(stage);
        return theme;
    }

    /** An own theme, made in the editor. */
    public static boolean isOriginalTheme(String themeId) {
        ThemeModel theme = findTheme(themeId);
        // An unknown id gives false, because findTheme's null is checked first.
        return theme != null && theme.catagory == 1;
    }
}
