/*
 * Reads the lock toggle's checked state on each tap. When the toggle is unchecked, it broadcasts
 * the disable-lock action. In either case it reports the state as an enable or disable event.
 */
package com.yy.only.activity;

import android.content.Intent;

import com.yy.only.report.AppReportHelper;
import com.yy.only.view.OnOptionClickListener;
import com.yy.only.view.OptionalClickbleComponentView;

final class EnableLockToggleListener implements OnOptionClickListener {
	final LockSettingActivity activity;
	final OptionalClickbleComponentView view;
	
	EnableLockToggleListener(LockSettingActivity activity, OptionalClickbleComponentView view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onOptionClick(Object option) {
		if (!view.isChecked()) {
			activity.sendBroadcast(new Intent("com.yy.only.ACTION_DISABLE_LOCK"));
		}
		AppReportHelper.reportToggle("enable_lock", "disable_lock", view.isChecked());
	}
}
