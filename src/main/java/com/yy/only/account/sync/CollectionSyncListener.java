/*
 * Handles the server's answer to one add or remove of a favourite.
 */
package com.yy.only.account.sync;

import com.yy.only.account.api.ThemeOperationListener;
import com.yy.only.account.login.LoginManager;
import com.yy.only.diy.model.ThemePackageModel;

final class CollectionSyncListener implements ThemeOperationListener {
	final CollectionManager manager;
	final ThemePackageModel theme;
	final boolean added;

	CollectionSyncListener(CollectionManager manager, ThemePackageModel theme, boolean added) {
		this.manager = manager;
		this.theme = theme;
		this.added = added;
	}

	@Override
	public void onSuccess() {
		// the change shown at once is now on the server
	}

	@Override
	public void onExpired() {
		// An expired token signs the user out while the manager is still live.
		if (manager.listener != null)
			LoginManager.getInstance().logout();
	}

	@Override
	public void onFailure(int code) {
		// A refusal reverses the local edit through update, which changes the list and notifies
		// but sends no new request; a released manager is left alone.
		if (manager.listener != null)
			manager.update(theme, !added); // undo what the server refused
	}

	@Override
	public void onCancel() {
		// every answer has been handled above
	}
}
