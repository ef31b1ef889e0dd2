/*
 * Forwards clicks on the views it is set on to CloseOtherLockScreenEntryActivity.handleEntryClick,
 * and holds that activity for as long as the listener lives.
 */
package com.yy.only.activity;

import android.view.View;

final class EntryClickListener implements View.OnClickListener {
    final CloseOtherLockScreenEntryActivity activity;

    EntryClickListener(CloseOtherLockScreenEntryActivity closeOtherLockScreenEntryActivity) {
        activity = closeOtherLockScreenEntryActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.handleEntryClick();
    }
}
