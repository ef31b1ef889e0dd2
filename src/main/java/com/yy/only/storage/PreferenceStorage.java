/*
 * Static access to one private preferences file, fetched through the application context on every
 * call. Reads take a default, and getInt always uses 0. Writes go through apply, which updates
 * memory at once and saves to disk in the background. The put overloads pick a type from the
 * argument and call the same editor methods as the named writers.
 */
package com.yy.only.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.only.common.OnlyApplication;

/**
 * The app's settings in one SharedPreferences file; both write vocabularies (put / putX) store the same way.
 */
public final class PreferenceStorage {

    private static SharedPreferences prefs() {
        // getSharedPreferences returns the same instance for the same name, so fetching it on
        // every call does not reload the file.
        return OnlyApplication.getAppContext().getSharedPreferences("only_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** Writes only when the key is absent: seeds a default without overwriting the user's choice. */
    public static void putBooleanDefault(String key, boolean value) {
        // contains is true even for a stored false, so seeding true never overwrites a user's
        // false.
        if (!prefs().contains(key)) {
            putBoolean(key, value);
        }
    }

    public static int getInt(String key) {
        // An absent key reads as 0. A key stored with another type throws ClassCastException.
        return prefs().getInt(key, 0);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * The overload is chosen by static type. An int argument is stored as an int, and reading that
     * key with getLong would throw.
     */
    public static void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * A long argument, such as currentTimeMillis, lands here and is stored as a long.
     */
    public static void put(String key, long value) {
        putLong(key, value);
    }

    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }
}
