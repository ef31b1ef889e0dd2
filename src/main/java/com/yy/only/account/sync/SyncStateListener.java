/*
 * Two notifications: the first server list has arrived, or a list changed.
 */
package com.yy.only.account.sync;

// Told by the theme sync and collection managers when their lists change
public interface SyncStateListener {
	public void notifyFirstSync();
	public void notifyThemesChanged();
}
