/*
 * Runs after the lock screen root is laid out, when the element manager's stage size and elements
 * can be read.
 */
package com.yy.only.utils;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.yy.only.diy.DiyElement;

import java.util.LinkedList;

final class StageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final LockScreenController controller;

	StageLayoutListener(LockScreenController controller) {
		this.controller = controller;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onGlobalLayout() {
		// Removing itself first makes this run once; otherwise every later layout pass would call
		// it again.
		controller.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		Rect rect = new Rect(0, 0, controller.elementManager.getStageWidth(),
				controller.elementManager.getStageHeight() - ScreenUtils.dpToPx(50.0F));

		LinkedList<DiyElement> elements = controller.elementManager.getElements();
		if (elements != null) {
			for (DiyElement element : elements) {
			}
		}
	}
}
