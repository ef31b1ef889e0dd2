/*
 * Opens the feedback activity from settings, starting it through the application context.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.view.View;

import com.yy.only.common.OnlyApplication;

final class HelpClickListener implements View.OnClickListener {
	final LockSettingActivity activity;
	
	HelpClickListener(LockSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(OnlyApplication.getInstance(), FeedbackActivity.class);
		// NEW_TASK is needed because the start goes through the application context rather than an
		// activity; without it, most Android releases throw an AndroidRuntimeException.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		OnlyApplication.getInstance().startActivity(intent);
	}
}
