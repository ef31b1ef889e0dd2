/*
 * Turns the share-code reply into one ThemeShareListener result: 300 means onExpired, other
 * non-200 statuses and parse errors mean onFailure, and 200 hands data.shareCode to onSuccess.
 */
package com.yy.only.account.api;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Listener;

import org.json.JSONObject;

final class ShareCodeCallback extends Listener {

	private ThemeShareListener listener;

	public ShareCodeCallback(ThemeShareListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(Object response) {
		JSONObject json = (JSONObject) response;
		try {
			int status = json.getInt("status");
			if (status == 300) { // token expired
				if (listener != null)
					listener.onExpired();
			} else if (status != 200) {
				Log.i("AccountTheme", "sync theme fail:" + json.toString());
				if (listener != null)
					listener.onFailure();
			} else {
				JSONObject data = json.getJSONObject("data");
				// A 200 reply without data or shareCode throws here and ends in onFailure through
				// the catch.
				String shareCode = data.getString("shareCode");
				if (listener != null)
					listener.onSuccess(shareCode);
			}
		} catch (final Exception e) {
			e.printStackTrace();
			if (json != null)
				Log.i("AccountTheme", "sync theme fail:" + json.toString());

			if (listener != null)
				listener.onFailure();
		}
	}

	@Override
	public void onError(NetroidError error) {
		if (listener != null)
			listener.onFailure();
	}

	@Override
	public void onFinish() {
		if (listener != null)
			listener.onCancel();
		// onCancel fires on every finish, even after a success. Clearing the field stops any later
		// callback from reaching the listener.
		listener = null;
	}
}
