/*
 * Trims the cache directory to 50 MiB. load sums the sizes of the files directly in it, sorts them
 * oldest modified first and deletes from the oldest until the total fits. The instance is created
 * lazily under a lock and holds no state.
 */
package com.yy.only.utils;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Keeps the network disk cache within its size: at start the oldest files go until it fits.
 */
public final class CacheManager {

    private static final long MAX_SIZE = 50L * 1024 * 1024;

    private static CacheManager instance;

    public static synchronized void init() {
        if (instance == null) {
            instance = new CacheManager();
        }
    }

    public static CacheManager getInstance() {
        init();
        return instance;
    }

    public void load() {
        File[] files = new File(PathUtils.getCacheDir()).listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // E.g. 60 MiB whose oldest files are 8 and 4 MiB: both are deleted and the loop stops at
        // 48 MiB.
        for (int i = 0; i < files.length && size > MAX_SIZE; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }
}
