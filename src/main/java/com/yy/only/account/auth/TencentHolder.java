/*
 * Creates the QQ SDK's Tencent object with the application context on first use, then returns that
 * same instance to every caller.
 */
package com.yy.only.account.auth;

import com.tencent.tauth.Tencent;
import com.yy.only.common.OnlyApplication;

public final class TencentHolder {
	private static final String APP_ID = "YOUR_QQ_APP_ID";
	private static Tencent tencent = null;

	public static synchronized Tencent getTencent() {
		if (tencent == null)
			tencent = Tencent.createInstance(APP_ID, OnlyApplication.getInstance().getApplicationContext());
		return tencent;
	}
}
