/*
 * Callback fired when the themes have changed.
 */
package com.yy.only.account.contact;

public interface ContactListener {
	public void notifyThemesChanged();
}
