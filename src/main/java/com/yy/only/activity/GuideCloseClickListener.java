package com.yy.only.activity;

import android.view.View;

/**
 * Clicking the close view dismisses TransparentGuideAcivity's dialog, which fires any dismiss
 * listener set on it.
 */
final class GuideCloseClickListener implements View.OnClickListener {
	final TransparentGuideAcivity activity;

	GuideCloseClickListener(TransparentGuideAcivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.dialog.dismiss();
	}
}
