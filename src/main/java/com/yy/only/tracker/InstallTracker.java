/*
 * Stores in preferences the package name and APK path last passed to track, overwriting the
 * previous pair, and later compares that APK with the installed package. The singleton has no
 * fields of its own, so all state lives in preferences and survives restarts.
 */
package com.yy.only.tracker;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.yy.only.common.OnlyApplication;
import com.yy.only.storage.PreferenceStorage;

/**
 * Remembers the package last handed to the installer, to tell whether it updates the installed app.
 */
public final class InstallTracker {

    private static final String KEY_PACKAGE = "KEY_INSTALL_TRACKER_PACKAGE";

    private static final String KEY_APK = "KEY_INSTALL_TRACKER_APK";

    private static final InstallTracker INSTANCE = new InstallTracker();

    public static InstallTracker getInstance() {
        return INSTANCE;
    }

    public static String getTargetPackageName() {
        return PreferenceStorage.getString(KEY_PACKAGE, "");
    }

    public void track(String packageName, String apkPath) {
        PreferenceStorage.putString(KEY_PACKAGE, packageName);
        PreferenceStorage.putString(KEY_APK, apkPath);
    }

    public boolean hasUpdate() {
        PackageManager pm = OnlyApplication.getAppContext().getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(PreferenceStorage.getString(KEY_APK, ""), 0);
        // An empty or missing path, or a file the package manager cannot parse, gives null and so
        // no update.
        if (archive == null) {
            return false;
        }
        try {
            // Only a strictly higher version code counts: archive 12 over installed 10 is true,
            // and equal codes are false.
            return archive.versionCode > pm.getPackageInfo(getTargetPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
