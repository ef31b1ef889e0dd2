/*
 * Gathers small app-wide helpers that all start from the application context. They cover a marker
 * directory under the internal files dir that records a previous run, the app's own version name
 * and code, a user agent built from them and a stored backup password. They also copy an image
 * into the public pictures folder. Nothing is cached, so each call asks the system again.
 */
package com.yy.only.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.yy.only.common.OnlyApplication;
import com.yy.only.guide.SafetyStewardGuideController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's install marker directory, its identity (version, user agent), the backup password and album saving.
 */
public final class AppDirectory {

    private static File markerDir() {
        return new File(OnlyApplication.getAppContext().getFilesDir(), "app");
    }

    /** True once the app has run on this device before. */
    public static boolean exists() {
        // Only a directory counts; create makes it, and nothing here removes it.
        return markerDir().isDirectory();
    }

    public static void create() {
        markerDir().mkdirs();
    }

    private static PackageInfo packageInfo() {
        Context context = OnlyApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is installed while it runs, so a failed lookup becomes an
            // unchecked error instead of a return value.
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    /** Version of the lock screen engine: the app's version code. */
    public static int getLockVersion() {
        return packageInfo().versionCode;
    }

    /** "appres/<version>", with the device and system appended when withDevice is true. */
    public static String getUserAgent(boolean withDevice) {
        String agent = "appres/" + getVersionName();
        if (withDevice) {
            // E.g. version 2.1 with withDevice gives appres/2.1 (Android <release>; <model>).
            agent += " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        return agent;
    }

    public static String getBackupPassword() {
        // An empty string comes back when no password has been stored.
        return OnlyApplication.getAppContext().getSharedPreferences("PREFERENCE_BACKUP_PASSWORD", Context.MODE_PRIVATE)
                .getString("PREFERENCE_KEY_BACKUP_PASSWORD", "");
    }

    /** The steward knows this phone's settings. */
    public static boolean isSupportedDevice() {
        return SafetyStewardGuideController.getCurrentEntity() != null;
    }

    /** Copies an image file into the public pictures folder and tells the media scanner. */
    public static boolean saveToAlbum(String path, Context context) {
        File source = new File(path);
        // A missing path or a directory gives false before anything is created.
        if (!source.isFile()) {
            return false;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Only");
        dir.mkdirs();
        // The millisecond prefix keeps a second save of the same file from overwriting the first.
        File target = new File(dir, System.currentTimeMillis() + "_" + source.getName());
        try {
            InputStream in = new FileInputStream(source);
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // The scanner is told only after a complete copy, so the new picture becomes visible to
        // media apps.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
        return true;
    }

    public static boolean saveImageToAlbum(String path, Context context) {
        return saveToAlbum(path, context);
    }
}
