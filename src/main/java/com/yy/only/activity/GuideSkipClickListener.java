package com.yy.only.activity;

import android.view.View;

/**
 * Clicking skip dismisses the guide activity's dialog, which then runs any dismiss listener
 * attached to it.
 */
final class GuideSkipClickListener implements View.OnClickListener {
	final TransparentGuideAcivity activity;

	GuideSkipClickListener(TransparentGuideAcivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.dialog.dismiss();
	}
}
