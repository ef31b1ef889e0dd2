/*
 * The device id is made once and kept in SharedPreferences, so the token outlives restarts.
 */
package com.yy.only.backend;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Shared by the sign-in stand-ins of the WeChat, QQ and Weibo SDKs: the outcome (JVM property
 * stub.signin: "ok" by default, "cancel" or "error") and a token that stays the same on one device.
 */
public final class SignInStandIn {

	public static String outcome() {
		return System.getProperty("stub.signin", "ok");
	}

	public static String deviceToken(Context context, String prefix) {
		SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("signin_stand_in", Context.MODE_PRIVATE);
		String device = preferences.getString("device", null);
		if (device == null) {
			device = UUID.randomUUID().toString().replace("-", "");
			preferences.edit().putString("device", device).commit();
		}
		return prefix + device;
	}
}
