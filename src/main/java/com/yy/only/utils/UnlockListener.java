/*
 * Called by the controller when the lock screen is unlocked.
 */
package com.yy.only.utils;

public interface UnlockListener {
	public void onUnlock();
}
