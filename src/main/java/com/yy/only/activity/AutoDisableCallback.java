/*
 * Reacts to a change of the auto-disable-system-lock option. It sends a status-changed broadcast
 * with no extras and stores the view's checked state under the matching preference key.
 */
package com.yy.only.activity;

import android.content.Intent;

import com.yy.only.storage.PreferenceStorage;
import com.yy.only.view.OptionClickListener;
import com.yy.only.view.OptionalClickbleComponentView;

final class AutoDisableCallback implements OptionClickListener {
    final CloseOtherLockScreenEntryActivity activity;

    final OptionalClickbleComponentView view;

    AutoDisableCallback(CloseOtherLockScreenEntryActivity closeOtherLockScreenEntryActivity,
            OptionalClickbleComponentView optionalClickbleComponentView) {
        this.activity = closeOtherLockScreenEntryActivity;
        this.view = optionalClickbleComponentView;
    }

    @Override
    public final void onValueChanged(Object value) {
        Intent intent = new Intent("com.yy.only.ACTION_AUTO_DISABLE_SYSTEM_LOCK_STATUS_CHANGED");
        activity.sendBroadcast(intent);
        // The stored value comes from the view's checked state; the value argument is ignored.
        PreferenceStorage.put(
                "PREFERENCE_AUTO_DISABLE_SYSTEM_LOCK",
                view.isChecked());
    }
}
