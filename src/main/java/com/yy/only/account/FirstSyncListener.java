/*
 * Callback fired once the first sync with the server has finished.
 */
package com.yy.only.account;

public interface FirstSyncListener {
	public void onFirstSync();
}
