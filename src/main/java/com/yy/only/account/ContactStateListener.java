/*
 * Callbacks fired when the user's contact data is loaded or changes.
 */
package com.yy.only.account;

public interface ContactStateListener {
	public void onContactChanged();
	public void onContactLoaded();
}
