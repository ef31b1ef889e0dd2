/*
 * Runnable that finishes the given lock screen activity whenever it is run.
 */
package com.yy.only.activity;

final class DelayedHideTask implements Runnable {
	final LockScreenActivity activity;
	
	DelayedHideTask(LockScreenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.finish();
	}
}
