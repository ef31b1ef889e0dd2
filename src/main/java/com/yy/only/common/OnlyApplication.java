/*
 * onCreate sets the static instance and a Handler on the main looper, then initialises paths and
 * the downloader; the static getters all return that one instance. ThemeCache holds one theme's
 * decoded bitmaps keyed by path, and it swaps the whole map at once under its lock.
 */
package com.yy.only.common;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.yy.only.R;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.FileDownloader;
import com.yy.only.utils.PathUtils;

import java.util.HashMap;

/**
 * The application: one context, one main-thread handler and the decoded images of the current theme.
 */
public class OnlyApplication extends Application {

    /**
     * Null until onCreate runs, so the static getters return null before then.
     */
    private static OnlyApplication instance;

    private Handler handler;

    private final ThemeCache themeCache = new ThemeCache();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Work posted to this handler runs on the UI thread, whichever thread posts it.
        handler = new Handler(Looper.getMainLooper());
        PathUtils.init();
        FileDownloader.init(this);
    }

    public static OnlyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Returns the same handler as getHandler.
     */
    public Handler getMainHandler() {
        return handler;
    }

    public ThemeCache getThemeCache() {
        return themeCache;
    }

    /** The fallback lock screen shows over the system keyguard while the lock function is on. */
    public boolean shouldShowWhenLocked() {
        // Defaults to true when the preference has never been written.
        return PreferenceStorage.getBoolean(getString(R.string.enable_lock_fun), true);
    }

    /** Images of one theme keyed by the stage's image paths (StageModel.getImagePaths()). */
    public static final class ThemeCache {

        private String themeId;

        private HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();

        /**
         * Replaces the map reference; the caller's map is kept, not copied.
         */
        public synchronized void put(String themeId, HashMap<String, Bitmap> images) {
            this.themeId = themeId;
            this.images = images;
        }

        public synchronized boolean isCached(String themeId) {
            // A null id never matches, and after clear no id matches.
            return themeId != null && themeId.equals(this.themeId);
        }

        public synchronized HashMap<String, Bitmap> getImages() {
            return images;
        }

        public synchronized void clear() {
            themeId = null;
            images = new HashMap<String, Bitmap>();
        }
    }
}
