/*
 * Shows the toast layout when its fade starts and hides it when the fade ends. cancel also
 * triggers the end, so a cancelled toast is hidden before the next one starts.
 */
package com.yy.only.utils;

import android.animation.Animator;
import android.view.View;

final class ToastAnimatorListener implements Animator.AnimatorListener {
	final LockScreenController controller;

	ToastAnimatorListener(LockScreenController controller) {
		this.controller = controller;
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		controller.toastLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {
	}

	@Override
	public final void onAnimationStart(Animator animation) {
		controller.toastLayout.setVisibility(View.VISIBLE);
	}
}
