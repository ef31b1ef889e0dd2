/*
 * Hides the tool panel when it asks to be hidden, but only if the panel exists and is showing.
 */
package com.yy.only.utils;

import com.yy.only.lockscreen.secondscreen.view.ToolPanelCallback;

final class ToolPanelListener implements ToolPanelCallback {
	final LockScreenController controller;

	ToolPanelListener(LockScreenController controller) {
		this.controller = controller;
	}

	@Override
	public final void onHideRequest() {
		if (controller.toolPanel != null && controller.toolPanel.isShowing()) {
			controller.toolPanel.hide();
		}
	}
}
