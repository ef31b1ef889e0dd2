/*
 * Passes Weibo's access token to the server login as type xl, and hands SDK exceptions and
 * cancellation straight to the caller's LoginCallback.
 */
package com.yy.only.account.login;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

final class WeiboAuthCallback implements WeiboAuthListener {
	final LoginCallback callback;

	WeiboAuthCallback(LoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onComplete(Bundle values) {
		LoginManager.loginToServer("xl", values.getString("access_token"), callback);
	}

	@Override
	public void onWeiboException(WeiboException e) {
		callback.onLoginError(e.getMessage());
	}

	@Override
	public void onCancel() {
		callback.onLoginCancel();
	}
}
