/*
 * Maps a WeChat response onto the login flow.
 */
package com.yy.only.account.login;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

final class WxAuthHandler implements IWXAPIEventHandler {
	final LoginCallback callback;

	WxAuthHandler(LoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only an OK auth response carries a code for the server; a user cancel becomes
		// onLoginCancel, and any other code, including an OK response of another type, is reported
		// as an error with that code.
		if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp)
			LoginManager.loginToServer("wx", ((SendAuth.Resp) resp).code, callback);
		else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL)
			callback.onLoginCancel();
		else
			callback.onLoginError("wechat errCode " + resp.errCode);
	}
}
