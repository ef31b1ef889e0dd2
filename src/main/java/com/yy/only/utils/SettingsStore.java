/*
 * Reads and writes string settings through PreferenceStorage, with "" for unset keys.
 * getQzoneImageUrl uses the bare theme id as its key, so it shares the key space with every other
 * setting.
 */
package com.yy.only.utils;

import com.yy.only.storage.PreferenceStorage;

/**
 * Key/value settings in the app's preferences; an unset key reads as "".
 */
public final class SettingsStore {

    private static final SettingsStore INSTANCE = new SettingsStore();

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return PreferenceStorage.getString(key, "");
    }

    public void putString(String key, String value) {
        PreferenceStorage.putString(key, value);
    }

    /** The uploaded theme image shared to Qzone, stored under the theme id; "" until uploaded. */
    public String getQzoneImageUrl(String themeId) {
        return getString(themeId);
    }
}
