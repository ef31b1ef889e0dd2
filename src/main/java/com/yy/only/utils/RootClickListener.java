/*
 * Logs clicks on the lock screen root view and does nothing else.
 */
package com.yy.only.utils;

import android.util.Log;
import android.view.View;

final class RootClickListener implements View.OnClickListener {
	final LockScreenController controller;

	RootClickListener(LockScreenController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		Log.v("com.yy.only.LockScreen", "onClick: lock_screen_root_container");
	}
}
