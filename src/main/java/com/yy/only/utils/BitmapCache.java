/*
 * Holds one process-wide map from key to bitmap, with every access synchronized on the instance so
 * screens on different threads can share it. Entries are strong references that stay until remove
 * or clear, and putting an existing key replaces its bitmap.
 */
package com.yy.only.utils;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Hands bitmaps between screens under a key.
 */
public final class BitmapCache {

    private static final BitmapCache INSTANCE = new BitmapCache();

    private final HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Bitmap bitmap) {
        bitmaps.put(key, bitmap);
    }

    public synchronized Bitmap get(String key) {
        return bitmaps.get(key);
    }

    public synchronized void remove(String key) {
        bitmaps.remove(key);
    }

    public synchronized void clear() {
        bitmaps.clear();
    }
}
