/*
 * Copies the toast animator's current value, from 1 down to 0, into the toast layout's alpha on
 * every frame.
 */
package com.yy.only.utils;

import android.animation.ValueAnimator;

final class ToastAlphaListener implements ValueAnimator.AnimatorUpdateListener {
	final LockScreenController controller;

	ToastAlphaListener(LockScreenController controller) {
		this.controller = controller;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		controller.toastLayout.setAlpha((Float) animation.getAnimatedValue());
	}
}
