/*
 * Builds the app's file paths: cache directories sit under the internal cache dir, and theme
 * folders sit under external files when storage is mounted, or internal files otherwise. init
 * creates the cache directories; every other getter only builds a string. All theme file paths
 * derive from getDataPath, so they move with storage availability.
 */
package com.yy.only.utils;

import android.content.Context;
import android.os.Environment;

import com.yy.only.common.OnlyApplication;

import java.io.File;

/**
 * Where the app keeps its files. Every directory getter ends with "/".
 */
public final class PathUtils {

    /** Creates the app's cache directories. */
    public static void init() {
        // "download/" and "thumbs/" back getThemeDownloadPath and getThumbPath. The results of
        // mkdirs are ignored, so a directory that exists or fails to be made is passed over
        // silently.
        String[] dirs = { getCacheDir(), getTempDir(), getAppImageDir(), getIconCacheDir(), getTypeIconDir(),
                getShareImageDir(), getInternalThemeDir(), cacheRoot() + "download/", cacheRoot() + "thumbs/" };
        for (String dir : dirs) {
            new File(dir).mkdirs();
        }
    }

    private static Context context() {
        return OnlyApplication.getAppContext();
    }

    private static String cacheRoot() {
        return context().getCacheDir().getAbsolutePath() + "/";
    }

    public static String getCacheDir() {
        return cacheRoot() + "netroid/";
    }

    public static String getTempDir() {
        return cacheRoot() + "temp/";
    }

    public static String getAppImageDir() {
        return cacheRoot() + "app_images/";
    }

    public static String getIconCacheDir() {
        return cacheRoot() + "icons/";
    }

    public static String getTypeIconDir() {
        return cacheRoot() + "type_icons/";
    }

    public static String getShareImageDir() {
        return cacheRoot() + "share/";
    }

    /** A new file for an image saved from a web page before it is copied into the album. */
    public static String getImageSavePath() {
        // The file name carries the current time in milliseconds. It relies on the temp directory
        // that init creates.
        return getTempDir() + "image_" + System.currentTimeMillis() + ".jpg";
    }

    public static boolean isExternalStorageAvailable() {
        // getExternalFilesDir may return null, so it is checked as well as the mount state.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context().getExternalFilesDir(null) != null;
    }

    public static String getExternalThemeDir() {
        File dir = context().getExternalFilesDir(null);
        return (dir == null ? "" : dir.getAbsolutePath()) + "/themes/";
    }

    public static String getInternalThemeDir() {
        return context().getFilesDir().getAbsolutePath() + "/themes/";
    }

    public static String getStageFilePath(String themeId) {
        return getDataPath(themeId) + "stage.json";
    }

    public static String getThemeImagePath(String themeId) {
        return getDataPath(themeId) + "theme.png";
    }

    public static String getThemePath(String themeId) {
        return getThemeImagePath(themeId);
    }

    public static String getThemeThumbPath(String themeId) {
        return getDataPath(themeId) + "thumb.png";
    }

    /** Cached copy of an online theme's small thumbnail. */
    public static String getThumbPath(String themeId) {
        return cacheRoot() + "thumbs/" + themeId;
    }

    public static String getThemeDownloadPath(String themeId) {
        return cacheRoot() + "download/" + themeId + ".zip";
    }

    /** The theme's folder. */
    public static String getDataPath(String themeId) {
        // This is evaluated on every call, so once storage is unmounted, a theme written while it
        // was mounted is looked for in internal storage instead.
        return (isExternalStorageAvailable() ? getExternalThemeDir() : getInternalThemeDir()) + themeId + "/";
    }

    public static String getCachePath(String themeId) {
        return getThumbPath(themeId);
    }

    public static void clearThemeDir(String themeId) {
        // Only the folder for the current storage choice is deleted.
        deleteFile(getDataPath(themeId));
    }

    /** Deletes a file or a whole directory tree. */
    public static void deleteFile(String path) {
        deleteRecursively(new File(path));
    }

    /**
     * Children are deleted first because File.delete removes only empty directories. listFiles is
     * null for a plain file, and failed deletions are ignored.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
