/*
 * Starts sign-in through one of three platform SDKs and, once the platform answers, sends its code
 * or token to the app server. Each platform's listener calls loginToServer, whose result handler
 * stores the account in AccountManager and reports to the caller's LoginCallback. Logged-in state
 * is read from the stored token alone.
 */
package com.yy.only.account.login;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.yy.only.account.AccountManager;
import com.yy.only.account.auth.TencentHolder;
import com.yy.only.account.auth.WxApiHolder;
import com.yy.only.utils.FileDownloader;

// Sign-in through WeChat (1), QQ (2) or Weibo (3), then with the code on the app server
public final class LoginManager {
	public static final int TYPE_WECHAT = 1;
	public static final int TYPE_QQ = 2;
	public static final int TYPE_WEIBO = 3;
	private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
	private static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

	private static LoginManager instance = null;

	public static synchronized LoginManager getInstance() {
		if (instance == null)
			instance = new LoginManager();
		return instance;
	}

	/**
	 * An empty or null token counts as logged out, and logout leaves exactly that empty token
	 * behind.
	 */
	public boolean isLoggedIn() {
		return !TextUtils.isEmpty(AccountManager.getInstance().getTokenId());
	}

	// Clears the account and token; the managers start again without an account
	public void logout() {
		AccountManager.getInstance().login(null, "");
	}

	public void login(int type, Activity activity, LoginCallback callback) {
		switch (type) {
		case TYPE_WECHAT:
			// Any WeChat result carried by the activity's intent goes to a WxAuthHandler first;
			// then a new auth request for user info is sent.
			IWXAPI api = WxApiHolder.getWxApi();
			api.handleIntent(activity.getIntent(), new WxAuthHandler(callback));
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "login";
			api.sendReq(req);
			break;
		case TYPE_QQ:
			TencentHolder.getTencent().login(activity, "all", new QqAuthListener(callback));
			break;
		case TYPE_WEIBO:
			AuthInfo authInfo = new AuthInfo(activity, WEIBO_APP_KEY, WEIBO_REDIRECT_URL, "all");
			new SsoHandler(activity, authInfo).authorize(new WeiboAuthCallback(callback));
			break;
		// An unknown type fails at once through the callback, and no SDK is contacted.
		default:
			callback.onLoginError("unknown login type " + type);
		}
	}

	// The platform's code or token is turned into the app account by the server
	static void loginToServer(String type, String code, LoginCallback callback) {
		// The code is URL-encoded so characters such as & or = in it cannot break the query; type
		// is one of wx, qq or xl.
		String url = "http://api.example/user/login.do?type=" + type + "&code=" + Uri.encode(code);
		JsonObjectRequest request = new JsonObjectRequest(url, new LoginResultCallback(callback));
		request.setForceUpdate(true);
		FileDownloader.getInstance().addRequest(request);
	}
}
