/*
 * Creates the WeChat API object with the application context on first use and registers the app id
 * once, so every caller shares one registered instance.
 */
package com.yy.only.account.auth;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yy.only.common.OnlyApplication;

public final class WxApiHolder {
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private static IWXAPI api = null;

	public static synchronized IWXAPI getWxApi() {
		if (api == null) {
			api = WXAPIFactory.createWXAPI(OnlyApplication.getInstance().getApplicationContext(), APP_ID);
			api.registerApp(APP_ID);
		}
		return api;
	}
}
