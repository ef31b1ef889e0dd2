/*
 * Handles the notification step button on the gradual setup screen. It marks the button done,
 * stores the notification-set flag, and then opens the notification guide.
 */
package com.yy.only.activity;

import android.view.View;

import com.yy.only.guide.SafetyStewardGuideController;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.view.RoundCornerButton;

final class NotificationClickListener
    implements android.view.View.OnClickListener
{


    final GraduallySetupActivity activity;
    final RoundCornerButton button;

    NotificationClickListener(GraduallySetupActivity activity, RoundCornerButton button)
    {
        super();
        this.activity = activity;
        this.button = button;
    }

    public final void onClick(View view)
    {
        button.setDone(true);
        // NotificationOptionListener on the guard screen writes the same key, so either path marks
        // this step as set.
        PreferenceStorage.putBoolean("KEY_OF_NOTIFICATION_SET_STATUS", true);
        SafetyStewardGuideController.guideNotification(activity);
    }
}
