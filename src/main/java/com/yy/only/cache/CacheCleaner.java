/*
 * Deletes a theme's data and cache files, reloads the app config, removes the theme's entry from
 * it and always returns true.
 */
package com.yy.only.cache;

import com.yy.only.config.AppConfig;
import com.yy.only.utils.PathUtils;

public final class CacheCleaner {

    public static boolean clearCache(String themeId) {
        PathUtils.deleteFile(PathUtils.getDataPath(themeId));
        PathUtils.deleteFile(PathUtils.getCachePath(themeId));
        AppConfig.load();
        AppConfig.remove(themeId);
        return true;
    }
}
