/*
 * Writes to Logcat under one tag, with String.valueOf turning a null message into the text null.
 * The start time is taken when this class is initialised, so logTime prints e.g. label: 350ms from
 * then. isDebugMode always returns false.
 */
package com.yy.only.utils;

import android.os.SystemClock;
import android.util.Log;

/**
 * The app's logger.
 */
public final class DebugLog {

    private static final String TAG = "com.yy.only";

    private static final long START_TIME = SystemClock.elapsedRealtime();

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /** Logs the time passed since the app's classes were loaded. */
    public static void logTime(String label) {
        log(label + ": " + (SystemClock.elapsedRealtime() - START_TIME) + "ms");
    }

    public static boolean isDebugMode() {
        return false;
    }
}
