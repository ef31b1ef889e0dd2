/*
 * Clears the cache directory when the app's version code differs from the one saved in
 * preferences, then saves the new code. refresh must run before update: until it does,
 * storedVersion is 0 and update treats the data as belonging to another version.
 */
package com.yy.only.utils;

import android.content.Context;

import com.yy.only.storage.PreferenceStorage;

/**
 * After an app upgrade the network disk cache is dropped.
 */
public final class ConfigManager {

    private static final String KEY_CONFIG_VERSION = "KEY_CONFIG_VERSION";

    private static ConfigManager instance;

    private int storedVersion;

    public static synchronized void init() {
        if (instance == null) {
            instance = new ConfigManager();
        }
    }

    public static ConfigManager getInstance(Context context) {
        init();
        return instance;
    }

    /** Reads the version the stored data belongs to. */
    public void refresh() {
        storedVersion = PreferenceStorage.getInt(KEY_CONFIG_VERSION);
    }

    public void update() {
        int version = AppDirectory.getLockVersion();
        if (storedVersion != version) {
            // The directory is deleted and recreated empty, and the new version is saved only
            // after that.
            PathUtils.deleteFile(PathUtils.getCacheDir());
            new java.io.File(PathUtils.getCacheDir()).mkdirs();
            PreferenceStorage.put(KEY_CONFIG_VERSION, version);
            storedVersion = version;
        }
    }
}
