package com.yy.only.activity;

import com.yy.only.view.ViewDismissCallback;

/**
 * Adapts ViewDismissCallback to the guide, so a dismiss request from a view closes the guide
 * activity's dialog.
 */
final class GuideDialogDismissCallback implements ViewDismissCallback {
	final TransparentGuideAcivity activity;

	GuideDialogDismissCallback(TransparentGuideAcivity activity) {
		this.activity = activity;
	}

	@Override
	public final void dismiss() {
		activity.dialog.dismiss();
	}
}
