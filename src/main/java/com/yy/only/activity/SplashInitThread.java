/*
 * Does the splash screen's preference setup and then schedules the next screen. It clears the
 * first-install flag, turns auto-launch on and seeds default values for a set of lock, sound and
 * display settings. It then posts WhatsNewRunnable to the activity's handler after a delay.
 */
package com.yy.only.activity;

import com.yy.only.R;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.DebugLog;

final class SplashInitThread extends Thread {
    final SplashActivity activity;

    SplashInitThread(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        // getBoolean falls back to true, so the write happens only while the flag is still true or
        // missing; later launches skip it.
        if (PreferenceStorage.getBoolean("PREFERENCE_FIRST_INSTALLATION", true))
            PreferenceStorage.putBoolean("PREFERENCE_FIRST_INSTALLATION", false);
        // Unlike the settings seeded below through putBooleanDefault, this key is written with
        // putBoolean on every run.
        PreferenceStorage.putBoolean("PREFERENCE_KEY_ALLOW_AUTO_LAUNCH", true);
        PreferenceStorage.putBooleanDefault(this.activity.getString(R.string.enable_lock_fun), true);
        PreferenceStorage.putBooleanDefault(this.activity.getString(R.string.enable_auto_launch), true);
        PreferenceStorage.putBooleanDefault(this.activity.getString(R.string.sound_effect), true);
        PreferenceStorage.putBooleanDefault(this.activity.getString(R.string.vibrate_effect), true);
        PreferenceStorage.putBooleanDefault(this.activity.getString(R.string.enable_backup_password), false);
        PreferenceStorage.putBooleanDefault(this.activity.getString(R.string.show_notification_bar), false);
        PreferenceStorage.putBooleanDefault("PREFERENCE_AUTO_DISABLE_SYSTEM_LOCK", true);
        PreferenceStorage.putBooleanDefault("PREFERENCE_SHOW_MIUI_SETTING", true);
        PreferenceStorage.putBooleanDefault(this.activity.getString(R.string.hide_unlock_line), false);
        DebugLog.logTime("LaunchTime");
        WhatsNewRunnable whatsNewRunnable = new WhatsNewRunnable(this);
        long delay;
        // The channel logo gets a longer pause: 1000 ms when it is shown, 500 ms otherwise.
        if (this.activity.showChannelLogo)
            delay = 1000L;
        else
            delay = 500L;
        // Posting through the activity's handler runs the navigation on that handler's thread
        // rather than on this one.
        this.activity.handler.postDelayed(whatsNewRunnable, delay);
    }
}
