/*
 * When run, shows the failure tip and report views on the lock screen, but only if the activity's
 * failShown flag is still set at that moment.
 */
package com.yy.only.activity;

import android.view.View;

import com.yy.only.storage.PreferenceStorage;

final class DelayedShowTask implements Runnable {
	final LockScreenActivity activity;
	
	DelayedShowTask(LockScreenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.failShown) {
			LockScreenActivity.prepareFailViews(activity);
			activity.failTipsView.setVisibility(View.VISIBLE);
			activity.reportView.setVisibility(View.VISIBLE);
			boolean didShowFloatException = PreferenceStorage.getBoolean("PREFERENCE_DID_SHOW_FLOAT_EXCEPTION", false);
			// The feedback view appears only after the report button has been tapped once, because
			// ReportClickListener sets this preference.
			if (didShowFloatException) {
				activity.feedbackView.setVisibility(View.VISIBLE);
			}
		}
	}
}
