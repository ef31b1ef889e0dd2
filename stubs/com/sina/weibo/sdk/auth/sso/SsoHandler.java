package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.yy.only.backend.SignInStandIn;

/**
 * Stand-in for the Weibo SDK: sign-in; answers on the main looper with an access token stable on
 * this device (outcome per JVM property stub.signin).
 */
public class SsoHandler {
	private final Activity activity;

	public SsoHandler(Activity activity, AuthInfo authInfo) {
		this.activity = activity;
	}

	public void authorize(final WeiboAuthListener listener) {
		final String outcome = SignInStandIn.outcome();
		final Bundle values = new Bundle();
		values.putString("access_token", SignInStandIn.deviceToken(activity, "xl"));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if ("cancel".equals(outcome)) {
					listener.onCancel();
				} else if ("error".equals(outcome)) {
					listener.onWeiboException(new WeiboException("sign-in failed"));
				} else {
					listener.onComplete(values);
				}
			}
		});
	}
}
