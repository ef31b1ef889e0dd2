/*
 * Ends the given AdjustPhotoActivity when clicked and reports RESULT_CANCELED as its result, so
 * the screen that started it gets no success result.
 */
package com.yy.only.activity;

import android.app.Activity;
import android.view.View;

final class AdjustPhotoCancelListener implements View.OnClickListener {
	final AdjustPhotoActivity activity;

	AdjustPhotoCancelListener(AdjustPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Set before finish() so the caller receives it.
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
