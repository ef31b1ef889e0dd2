/*
 * Receives the server's favourites list for CollectionManager and stores it, replaying the local
 * changes made in the meantime.
 */
package com.yy.only.account.sync;

import com.yy.only.account.api.ThemeListListener;
import com.yy.only.account.login.LoginManager;
import com.yy.only.diy.model.ThemePackageModel;

import java.util.ArrayList;

final class CollectionListListener implements ThemeListListener {
	final CollectionManager manager;

	CollectionListListener(CollectionManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(ArrayList<ThemePackageModel> list) {
		// A released manager has no listener, so a late answer is dropped and not applied.
		if (manager.listener == null)
			return;
		manager.setCollections(list);
		manager.changed();
	}

	@Override
	public void onExpired() {
		// An expired token signs the user out, unless the manager was already released.
		if (manager.listener != null)
			LoginManager.getInstance().logout();
	}

	@Override
	public void onCancel() {
		// nothing is waiting on the list fetch
	}
}
