/*
 * Handles the lock screen's report button after a floating-window failure. It reports the device
 * details and remembers that the report was made, so the feedback view shows now and also later
 * through DelayedShowTask. It then steers the user toward a settings screen and reports the
 * failure.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.yy.only.guide.BlackListEntity;
import com.yy.only.guide.SafetyStewardGuideController;
import com.yy.only.report.AppReportHelper;
import com.yy.only.storage.PreferenceStorage;

import java.util.HashMap;

final class ReportClickListener implements View.OnClickListener {
	final LockScreenActivity activity;
	
	ReportClickListener(LockScreenActivity activity) {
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
		AppReportHelper.reportEvent("floatwindow_show_exception", map);

		PreferenceStorage.putBoolean("PREFERENCE_DID_SHOW_FLOAT_EXCEPTION", true);
		activity.feedbackView.setVisibility(View.VISIBLE);
		// With a current blacklist entity, the guide starts at the first step of its current
		// scene, so that scene needs at least one step. Without an entity, the app's system
		// details screen opens instead.
		if (SafetyStewardGuideController.getCurrentEntity() != null) {
			BlackListEntity blackListEntity = SafetyStewardGuideController.getCurrentEntity();
			SafetyStewardGuideController.guideStep(activity, blackListEntity.mCurrentScene.getSteps().get(0), blackListEntity);
		} else {
			try {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				// Targets the details page of this app's own package by name.
				Uri uri = Uri.fromParts("package", "com.yy.only", null);
				intent.setData(uri);
				// Any failure to start the settings screen is swallowed, so the failure report
				// below still runs.
				activity.startActivity(intent);
			} catch (Exception e) {
				
			}
		}
		LockScreenActivity.reportFloatingWindowFail();
	}
}
