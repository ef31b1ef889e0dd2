package com.yy.only.cache;

import com.yy.only.config.AppConfig;
import com.yy.only.utils.PathUtils;

public final class CacheCleaner {

    /**
     * Deletes the data and cache paths, then the config entry; always returns true.
     */
    public static boolean clearCache(String privateDir) {
        PathUtils.deleteFile(PathUtils.getDataPath(privateDir));
        PathUtils.deleteFile(PathUtils.getCachePath(privateDir));
        AppConfig.load();
        AppConfig.remove(privateDir);
        return true;
    }
}
