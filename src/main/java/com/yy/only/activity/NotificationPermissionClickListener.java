/*
 * Handles a button of the notification permission dialog. Without the permission it opens the
 * steward guide. With the permission granted it records the grant in preferences, under a key
 * taken from a string resource.
 */
package com.yy.only.activity;

import android.content.DialogInterface;

import com.yy.only.R;
import com.yy.only.guide.SafetyStewardGuideController;
import com.yy.only.notification.NotificationUtil;
import com.yy.only.storage.PreferenceStorage;

final class NotificationPermissionClickListener implements DialogInterface.OnClickListener {
    final BaseThemeActivity activity;

    NotificationPermissionClickListener(BaseThemeActivity baseThemeActivity) {
        this.activity = baseThemeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both branches dismiss the dialog, and the pressed button (which) is never checked.
        if (!NotificationUtil.isPermissionGranted()) {
            SafetyStewardGuideController.showGuide(activity);
            dialog.dismiss();
        } else {
            PreferenceStorage.put(activity.getString(R.string.allow_notification_permission), true);
            dialog.dismiss();
        }
    }
}
