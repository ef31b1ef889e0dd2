/*
 * Answers a share code request for a ShareController. Success caches the code under the
 * controller's theme id and runs the parked pendingAction. Expiry logs out and failure shows a
 * toast, both after clearing the controller's progress.
 */
package com.yy.only.share;

import android.widget.Toast;

import com.yy.only.R;
import com.yy.only.account.api.ThemeShareListener;
import com.yy.only.account.login.LoginManager;

// Keeps the fetched share code and runs the share that waited for it
final class ThemeFetchCallback implements ThemeShareListener {
	final ShareController controller;

	ThemeFetchCallback(ShareController controller) {
		this.controller = controller;
	}

	@Override
	public void onSuccess(String shareCode) {
		ShareCodeCache.getInstance().putCode(controller.themeId, shareCode);
		// With no parked action, the code is only cached.
		if (controller.pendingAction != null)
			controller.pendingAction.run();
	}

	@Override
	public void onExpired() {
		// Progress is cleared first, then the session is logged out and the failure toast is
		// shown.
		controller.hideProgressAndClear();
		LoginManager.getInstance().logout();
		Toast.makeText(controller.context, R.string.share_failure, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure() {
		controller.hideProgressAndClear();
		Toast.makeText(controller.context, R.string.share_failure, Toast.LENGTH_SHORT).show();
	}

	// Comes last after every answer
	@Override
	public void onCancel() {
		controller.hideProgressAndClear();
	}
}
