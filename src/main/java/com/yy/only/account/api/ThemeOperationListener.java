/*
 * Add and delete theme results from ThemeSyncCallback; onCancel follows every finished request.
 */
package com.yy.only.account.api;

public interface ThemeOperationListener {
	public void onSuccess();
	public void onExpired();// 过期需要重新登陆
	/**
	 * 
	 * @param code   -1：异常, -2：网络错误, -3：失败 >0 服务器返回错误
	 */
	public void onFailure(int code);
	public void onCancel();
}
