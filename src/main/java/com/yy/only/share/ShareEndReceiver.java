/*
 * Holds a ShareController and, on any broadcast it receives, dismisses it if it is still showing.
 * A second broadcast therefore does nothing.
 */
package com.yy.only.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Closes the share dialog when an international share has ended
final class ShareEndReceiver extends BroadcastReceiver {
	final ShareController controller;

	ShareEndReceiver(ShareController controller) {
		this.controller = controller;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (controller.isShowing())
			controller.dismiss();
	}
}
