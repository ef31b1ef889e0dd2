package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.yy.only.backend.SignInStandIn;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Tencent (QQ) SDK. A Qzone share is accepted and reported complete; sign-in answers
 * an openid and access token stable on this device (outcome per JVM property stub.signin). Every answer
 * arrives on the main looper.
 */
public class Tencent {
	private final Context context;

	private Tencent(Context context) {
		this.context = context.getApplicationContext();
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(context);
	}

	public void login(Activity activity, String scope, final IUiListener listener) {
		final String outcome = SignInStandIn.outcome();
		final JSONObject response = new JSONObject();
		try {
			response.put("openid", SignInStandIn.deviceToken(context, "qq-openid-"));
			response.put("access_token", SignInStandIn.deviceToken(context, "qq"));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		post(new Runnable() {
			@Override
			public void run() {
				if ("cancel".equals(outcome)) {
					listener.onCancel();
				} else if ("error".equals(outcome)) {
					listener.onError(new UiError(-1, "sign-in failed", null));
				} else {
					listener.onComplete(response);
				}
			}
		});
	}

	public void shareToQzone(Activity activity, Bundle params, final IUiListener listener) {
		final JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(response);
			}
		});
	}

	// Answers are delivered directly, so no activity result is pending for the SDK.
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
