/*
 * Receives the single-theme lookup results that ThemeInfoCallback maps from server statuses,
 * followed by onCancel.
 */
package com.yy.only.account.api;

import com.yy.only.diy.model.ThemePackageModel;

public interface ThemeInfoListener {
	public void onSuccess(ThemePackageModel theme);
	public void onExpired();// 过期需要重新登陆
	public void onFailure();
	public void onCancel();
	public void onNotFound();
}
