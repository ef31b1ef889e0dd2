/*
 * Decides whether the lock screen root keeps a touch. A tool panel that is open and not animating
 * gets every event, and its answer decides. Otherwise, while the top or bottom element is being
 * operated, the panel's touch is cancelled. Else the panel sees the event, which is kept only if
 * the panel consumes it and either the lock element is the type 35 one or the panel is dragging.
 */
package com.yy.only.utils;

import android.view.MotionEvent;

import com.yy.only.diy.DiyElement;
import com.yy.only.lockscreen.secondscreen.view.TouchInterceptor;

final class StageTouchInterceptor implements TouchInterceptor {
	final LockScreenController controller;

	final DiyElement topElement;

	final DiyElement bottomElement;

	final boolean isLolElement;

	StageTouchInterceptor(LockScreenController controller, DiyElement topElement, DiyElement bottomElement, boolean isLolElement) {
		this.controller = controller;
		this.topElement = topElement;
		this.bottomElement = bottomElement;
		this.isLolElement = isLolElement;
	}

	@Override
	public final boolean onInterceptTouch(final MotionEvent event) {
		boolean intercepted = false;
		if (!controller.toolPanel.isAnimating() && controller.toolPanel.isShowing()) {
			intercepted = controller.toolPanel.handleTouchEvent(event);
		} else {
			boolean operating = topElement.isOperating() || (bottomElement != null && bottomElement.isOperating());
			if (operating) {
				if (controller.toolPanel != null) {
					controller.toolPanel.cancelTouch();
				}
			} else {
				boolean toolPanelConsumeEvent = controller.toolPanel != null ? controller.toolPanel.handleTouchEvent(event) : false;
				if (toolPanelConsumeEvent && (isLolElement || controller.toolPanel.isDragging())) {
					intercepted = true;
				}
			}
		}
		return intercepted;
	}
}
