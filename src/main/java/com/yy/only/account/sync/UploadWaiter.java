/*
 * Both outcomes count the latch down, so the thread waiting in sync resumes whether or not the
 * upload worked.
 */
package com.yy.only.account.sync;

import java.util.concurrent.CountDownLatch;

// Lets ThemeSyncManager.sync wait for an upload's end
final class UploadWaiter implements ThemeUploadListener {
	final CountDownLatch done = new CountDownLatch(1);

	@Override
	public void onUploadSucceed() {
		done.countDown();
	}

	@Override
	public void onUploadFailed() {
		done.countDown();
	}
}
