/*
 * Guard-screen option that opens the notification settings and records the notification-set flag.
 * It then shows a guide dialog whose title and tips come from string resources.
 */
package com.yy.only.activity;

import com.yy.only.R;
import com.yy.only.guide.SafetyStewardGuideController;
import com.yy.only.notification.NotificationUtil;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.view.OnOptionClickListener;

final class NotificationOptionListener implements OnOptionClickListener {
	final LockScreenGuardSetActivity activity;
	
	NotificationOptionListener(LockScreenGuardSetActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOptionClick(Object option) {
		NotificationUtil.openSettings(activity);
		// Stored as soon as the settings are opened, whatever the user does there.
		PreferenceStorage.putBoolean("KEY_OF_NOTIFICATION_SET_STATUS", true);
		String title = activity.getString(R.string.open_notifycation_permission);
		String tips = activity.getString(R.string.notifycation_permission_4p3_greater_guide);
		SafetyStewardGuideController.showGuide(activity, title, tips);
	}
}
