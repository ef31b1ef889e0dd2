/*
 * Starts the notification guide when the toggle is checked but the notification permission is not
 * yet granted. Unchecking, or checking while the permission is already granted, does nothing.
 * Unlike the setup-screen button, this listener stores no notification-set flag.
 */
package com.yy.only.activity;

import com.yy.only.guide.SafetyStewardGuideController;
import com.yy.only.notification.NotificationUtil;
import com.yy.only.view.OnOptionClickListener;
import com.yy.only.view.OptionalClickbleComponentView;

final class NotificationToggleListener implements OnOptionClickListener {
    final LockSettingActivity activity;
    final OptionalClickbleComponentView view;

    NotificationToggleListener(LockSettingActivity activity, OptionalClickbleComponentView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onOptionClick(Object option) {
        if (view.isChecked() && !NotificationUtil.isPermissionGranted()) {
            SafetyStewardGuideController.guideNotification(activity);
        }
    }
}
