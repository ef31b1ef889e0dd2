package com.yy.only.activity;

import android.content.DialogInterface;

/**
 * Finishes TransparentGuideAcivity when its dialog is dismissed, so every route that closes the
 * dialog also ends the activity.
 */
final class GuideExitOnDismissListener implements DialogInterface.OnDismissListener {
	final TransparentGuideAcivity activity;

	GuideExitOnDismissListener(TransparentGuideAcivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
}
