/*
 * Callback fired when the list of themes has changed.
 */
package com.yy.only.account;

public interface ThemeListChangeListener {
	public void onThemesChanged();
}
