/*
 * Theme-list results from ThemeListCallback; onCancel ends every finished request, including
 * failed ones.
 */
package com.yy.only.account.api;

import com.yy.only.diy.model.ThemePackageModel;

import java.util.ArrayList;

public interface ThemeListListener {
	public void onSuccess(ArrayList<ThemePackageModel> list);
	public void onExpired();// 过期需要重新登陆
	public void onCancel();
}
