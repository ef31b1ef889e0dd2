/*
 * Chooses the screen to open after the splash delay, then finishes the splash activity.
 */
package com.yy.only.activity;

import com.yy.only.storage.PreferenceStorage;

final class WhatsNewRunnable implements Runnable {
    final SplashInitThread owner;

    WhatsNewRunnable(SplashInitThread splashInitThread) {
        this.owner = splashInitThread;
    }

    @Override
    public final void run() {
        // A stored version below 4 opens the what's-new screen. A value of 4 or more goes straight
        // to the main activity.
        if (4 > PreferenceStorage.getInt("PREFERENCE_LAST_SHOW_WHATS_NEW_VERSION"))
            this.owner.activity.openWhatsNew();
        else
            this.owner.activity.openMainActivity();
        this.owner.activity.finish();
    }
}
