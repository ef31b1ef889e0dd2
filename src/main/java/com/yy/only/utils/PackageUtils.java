/*
 * Tells whether a package is installed by asking the package manager for its info; a
 * NameNotFoundException means it is not.
 */
package com.yy.only.utils;

import android.content.pm.PackageManager;

import com.yy.only.common.OnlyApplication;

/**
 * Questions about the apps on the phone.
 */
public final class PackageUtils {

    public static boolean isInstalled(String packageName) {
        try {
            OnlyApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
