/*
 * Maps a theme-list reply onto ThemeListListener: 300 calls onExpired, and 200 delivers the list
 * parsed by ImageUploader.parseThemeList. Other statuses, parse errors and request errors are only
 * logged or ignored, so the listener then hears nothing until onCancel from onFinish.
 */
package com.yy.only.account.api;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Listener;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.upload.ImageUploader;

import java.util.ArrayList;

import org.json.JSONObject;

final class ThemeListCallback extends Listener {

	private ThemeListListener listener;

	public ThemeListCallback(ThemeListListener listener) {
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
				Log.i("AccountTheme", "fetech theme list fail:" + json.toString());
			} else {
				// The second argument is passed as null, and the returned list goes to the
				// listener unchanged.
				ArrayList<ThemePackageModel> list = ImageUploader.parseThemeList(json, null);
				if (listener != null)
					listener.onSuccess(list);
			}
		} catch (final Exception e) {
			e.printStackTrace();
			if (json != null)
				Log.i("AccountTheme", "fetech theme list fail:" + json.toString());
		}
	}

	@Override
	public void onError(NetroidError error) {
	}

	@Override
	public void onFinish() {
		if (listener != null)
			listener.onCancel();
		listener = null;
	}
}
