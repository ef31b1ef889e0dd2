/*
 * Share-code results from ShareCodeCallback, with onCancel after every finished request.
 */
package com.yy.only.account.api;

public interface ThemeShareListener {
	public void onSuccess(String shareCode);
	public void onExpired();// 过期需要重新登陆
	public void onFailure();
	public void onCancel();
}
