package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK: the app's sign-in settings.
 */
public class AuthInfo {
	// Kept as given; the stand-in signs in without the Weibo servers.
	private final String appKey;

	public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
	}
}
