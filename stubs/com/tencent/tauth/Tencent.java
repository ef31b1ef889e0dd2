package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.yy.only.backend.SignInStandIn;

import org.json.JSONObject;

import java.util.Collections;

/**
 * Stand-in for the Tencent (QQ) SDK. A Qzone share is accepted and reported complete; sign-in answers
 * an access token stable on this device (outcome per JVM property stub.signin). Every answer
 * arrives on the main looper.
 */
public class Tencent {

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void login(Activity activity, String scope, final IUiListener listener) {
		final String outcome = SignInStandIn.outcome();
		final String token = SignInStandIn.deviceToken(activity, "qq");
		final JSONObject response = new JSONObject(Collections.singletonMap("access_token", token));
		post(new Runnable() {
			@Override
			public void run() {
				if ("cancel".equals(outcome)) {
					listener.onCancel();
				} else if ("error".equals(outcome)) {
					listener.onError(new UiError("sign-in failed"));
				} else {
					listener.onComplete(response);
				}
			}
		});
	}

	public void shareToQzone(Activity activity, Bundle params, final IUiListener listener) {
		// The params bundle is ignored and completion always reported, unlike the QQ SDK, which
		// builds the post from the bundle's title, summary and links.
		post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(new JSONObject());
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
