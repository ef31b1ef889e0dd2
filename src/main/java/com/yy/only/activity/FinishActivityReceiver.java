/*
 * Finishes the given activity whenever a broadcast it is registered for arrives, ignoring the
 * intent's action and extras.
 */
package com.yy.only.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishActivityReceiver extends BroadcastReceiver {
    final BasicActivity activity;

    FinishActivityReceiver(BasicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
