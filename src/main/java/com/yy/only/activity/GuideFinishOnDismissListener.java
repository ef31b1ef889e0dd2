package com.yy.only.activity;

import android.content.DialogInterface;

/**
 * Dialog dismiss listener that finishes TransparentGuideAcivity, tying the activity's lifetime to
 * the lifetime of the dialog.
 */
final class GuideFinishOnDismissListener implements DialogInterface.OnDismissListener {
	final TransparentGuideAcivity activity;

	GuideFinishOnDismissListener(TransparentGuideAcivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
}
