package com.yy.only.activity;

import android.view.View;

final class AdjustPhotoCancelListener implements View.OnClickListener {
	final AdjustPhotoActivity activity;

	AdjustPhotoCancelListener(AdjustPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Result code 0 equals Activity.RESULT_CANCELED, and it is set before finish() so the
		// caller receives it.
		activity.setResult(0);
		activity.finish();
	}
}
