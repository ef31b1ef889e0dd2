/*
 * Stores the fetched user theme list in ThemeSyncManager, notifies its listener and releases the
 * caller's latch.
 */
package com.yy.only.account.sync;

import com.yy.only.account.api.ThemeListListener;
import com.yy.only.account.login.LoginManager;
import com.yy.only.diy.model.ThemePackageModel;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

final class UserThemeListListener implements ThemeListListener {
	final ThemeSyncManager manager;
	final CountDownLatch done;

	UserThemeListListener(ThemeSyncManager manager, CountDownLatch done) {
		this.manager = manager;
		this.done = done;
	}

	@Override
	public void onSuccess(ArrayList<ThemePackageModel> list) {
		// A released manager ignores the answer, but onCancel still releases the latch.
		if (manager.listener == null)
			return;
		manager.setThemes(list);
		// Read once into a local so both notifications go to the same listener; notifyFirstSync
		// comes before notifyThemesChanged, and only on the first list.
		SyncStateListener listener = manager.listener;
		if (!manager.firstSynced) {
			manager.firstSynced = true;
			listener.notifyFirstSync();
		}
		listener.notifyThemesChanged();
	}

	@Override
	public void onExpired() {
		if (manager.listener != null)
			LoginManager.getInstance().logout();
	}

	// Comes last after every answer or error
	@Override
	public void onCancel() {
		if (done != null)
			done.countDown();
	}
}
