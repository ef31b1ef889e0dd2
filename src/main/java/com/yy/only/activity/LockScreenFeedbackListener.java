/*
 * On a click in the lock screen, reports a repeated floating-window exception event with the
 * device model and OS release, then opens the feedback activity.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.yy.only.report.AppReportHelper;

import java.util.HashMap;

final class LockScreenFeedbackListener implements View.OnClickListener {
	final LockScreenActivity activity;
	
	LockScreenFeedbackListener(LockScreenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			map.put("device_model", Build.MODEL);
			map.put("system_version", Build.VERSION.RELEASE);
		} catch (Exception ex) {
		}
		AppReportHelper.reportEvent("floatwindow_show_exception_again", map);
		Intent intent = new Intent(activity, FeedbackActivity.class);
		activity.startActivity(intent);
		// The floating-window failure is reported after feedback has been started.
		LockScreenActivity.reportFloatingWindowFail();
	}
}
