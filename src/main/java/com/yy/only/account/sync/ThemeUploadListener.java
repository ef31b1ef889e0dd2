/*
 * Told whether a theme upload succeeded or failed.
 */
package com.yy.only.account.sync;

public interface ThemeUploadListener {
	public void onUploadSucceed();
	public void onUploadFailed();
}
