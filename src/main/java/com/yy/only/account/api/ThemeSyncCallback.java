/*
 * Maps add and delete replies onto ThemeOperationListener, turning every outcome into onSuccess,
 * onExpired or a numbered onFailure.
 */
package com.yy.only.account.api;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Listener;

import org.json.JSONObject;

final class ThemeSyncCallback extends Listener {

	private ThemeOperationListener listener;

	public ThemeSyncCallback(ThemeOperationListener listener) {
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
				// The server's own status is passed through, so a reply of 500 reaches the
				// listener as onFailure(500).
				if (listener != null)
					listener.onFailure(status);
			} else {
				// A 200 reply carries a boolean in data: true means onSuccess and false means
				// onFailure(-3). A missing or non-boolean data value throws and gives -1.
				boolean result = json.getBoolean("data");
				if(listener != null) {
					if(result) {
						listener.onSuccess();
					} else {
						listener.onFailure(-3);
					}
				}
			}				
		} catch (final Exception e) {
			e.printStackTrace();
			if (json != null)
				Log.i("AccountTheme", "sync theme fail:" + json.toString());
			if (listener != null)
				listener.onFailure(-1);
		}
	}

	@Override
	public void onError(NetroidError error) {
		if (listener != null)
			listener.onFailure(-2);
	}

	@Override
	public void onFinish() {
		if (listener != null)
			listener.onCancel();
		listener = null;
	}
}
