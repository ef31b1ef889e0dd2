/*
 * Keeps one pending theme id in memory. A successful share writes KEY_THEME_SHARED_ plus the id as
 * true to preferences and clears the pending id; a success with nothing pending does nothing.
 */
package com.yy.only.utils;

import com.yy.only.storage.PreferenceStorage;

/**
 * Share to unlock: remembers the theme being shared and marks it shared once the share succeeds.
 */
public final class ThemeShareTracker {

    private static final ThemeShareTracker INSTANCE = new ThemeShareTracker();

    private String pendingThemeId;

    public static ThemeShareTracker getInstance() {
        return INSTANCE;
    }

    public void recordShare(String themeId) {
        // A later call replaces an id that has not yet been shared.
        pendingThemeId = themeId;
    }

    public void onShareSuccess() {
        if (pendingThemeId != null) {
            PreferenceStorage.putBoolean("KEY_THEME_SHARED_" + pendingThemeId, true);
            pendingThemeId = null;
        }
    }
}
