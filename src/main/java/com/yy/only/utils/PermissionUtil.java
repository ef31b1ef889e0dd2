/*
 * Reports the default locale's language code, such as "en", and defers device support to
 * AppDirectory.isSupportedDevice.
 */
package com.yy.only.utils;

import java.util.Locale;

/**
 * The phone's language and whether the steward can guide its lock permission.
 */
public final class PermissionUtil {

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isSupported() {
        return AppDirectory.isSupportedDevice();
    }
}
