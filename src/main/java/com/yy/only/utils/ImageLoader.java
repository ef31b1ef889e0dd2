/*
 * Loads an image URL into a view through one shared ScreenHelper, which keeps the file in the icon
 * cache directory and the bitmap in memory.
 */
package com.yy.only.utils;

import android.widget.ImageView;

/**
 * Loads an app icon into a view through the shared image loader.
 */
public final class ImageLoader {

    private static final ScreenHelper LOADER = new ScreenHelper();

    public static void load(String url, ImageView view) {
        if (url != null) {
            // Null URLs are ignored. The cache file is named by the URL's hashCode, so the same
            // URL always maps to the same file.
            LOADER.load(view, null, url, PathUtils.getIconCacheDir() + url.hashCode(), true);
        }
    }
}
