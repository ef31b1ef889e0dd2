/*
 * Passes QQ's access token from the SDK's JSON answer to the server login as type qq, and forwards
 * errors and cancellation to the caller.
 */
package com.yy.only.account.login;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

final class QqAuthListener implements IUiListener {
	final LoginCallback callback;

	QqAuthListener(LoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onComplete(Object response) {
		// A missing token gives an empty string, which still goes to the server.
		String token = ((JSONObject) response).optString("access_token");
		LoginManager.loginToServer("qq", token, callback);
	}

	@Override
	public void onError(UiError error) {
		callback.onLoginError(error.errorMessage);
	}

	@Override
	public void onCancel() {
		callback.onLoginCancel();
	}
}
