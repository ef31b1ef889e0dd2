/*
 * Runs the deferred account startup: it prepares the collection, then starts theme sync and the
 * collection.
 */
package com.yy.only.account;

final class AccountInitTask implements Runnable {
	final AccountManager manager;

	AccountInitTask(AccountManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.collection.prepare();

		manager.themeSync.start();
		manager.collection.start();
	}

}
