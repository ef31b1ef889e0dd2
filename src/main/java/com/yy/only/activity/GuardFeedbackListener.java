/*
 * Forwards any click it receives to the guard setup activity's openFeedback method, ignoring which
 * view was clicked.
 */
package com.yy.only.activity;

import android.view.View;

final class GuardFeedbackListener implements View.OnClickListener {
	final LockScreenGuardSetActivity activity;
	
	GuardFeedbackListener(LockScreenGuardSetActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// All handling lives in the activity's helper.
		activity.openFeedback();
	}
}
