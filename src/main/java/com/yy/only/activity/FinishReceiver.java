/*
 * Broadcast receiver tied to one LockScreenActivity; every broadcast it gets, whatever the intent
 * holds, calls that activity's hideContainer.
 */
package com.yy.only.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Closes the lock screen fallback when the lock flow asks for it. */
final class FinishReceiver extends BroadcastReceiver {
    final LockScreenActivity activity;

    FinishReceiver(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.hideContainer();
    }
}
