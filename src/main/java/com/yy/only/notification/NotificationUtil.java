/*
 * Checks for and opens notification listener access. The check reads the secure setting that lists
 * enabled listener components and looks for this app's package name in it. start records a grant
 * in preferences, and openSettings opens the system screen.
 */
package com.yy.only.notification;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.yy.only.common.OnlyApplication;
import com.yy.only.storage.PreferenceStorage;

/**
 * The notification access the lock screen needs to show messages.
 */
public final class NotificationUtil {

    private static final NotificationUtil INSTANCE = new NotificationUtil();

    public static NotificationUtil getInstance() {
        return INSTANCE;
    }

    /** At start: access granted outside the guide also counts as the notification step done. */
    public void start() {
        if (isPermissionGranted()) {
            // This only ever sets the flag to true. Access revoked later does not clear it here.
            PreferenceStorage.putBoolean("KEY_OF_NOTIFICATION_SET_STATUS", true);
        }
    }

    public static boolean isPermissionGranted() {
        Context context = OnlyApplication.getAppContext();
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        // The setting holds colon-separated component names, so a substring test finds any
        // component of this package. A null value means no listener is enabled, and it counts as
        // not granted.
        return listeners != null && listeners.contains(context.getPackageName());
    }

    public static boolean isNotificationEnabled() {
        return isPermissionGranted();
    }

    public static void openSettings(Activity activity) {
        try {
            activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
