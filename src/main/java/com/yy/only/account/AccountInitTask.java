package com.yy.only.account;

import com.yy.only.account.sync.ThemeSyncManager;

final class AccountInitTask implements Runnable {
	final AccountManager manager;

	AccountInitTask(AccountManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		ThemeSyncManager themeSync = manager.themeSync;
		manager.collection.prepare();

		manager.themeSync.start();
		manager.collection.start();
	}

}
