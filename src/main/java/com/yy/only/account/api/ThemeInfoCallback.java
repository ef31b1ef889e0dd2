/*
 * Parses one theme lookup into a ThemePackageModel. Unlike the other callbacks here, it receives
 * the body as a String and parses the JSON itself. Status 300 maps to onExpired, 301 to
 * onNotFound, other non-200 codes to onFailure, and 200 builds the model from data.theme.
 */
package com.yy.only.account.api;

import android.text.TextUtils;
import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Listener;
import com.google.gson.Gson;
import com.yy.only.diy.ThemeExtraInfo;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.utils.DebugLog;

import org.json.JSONObject;

public final class ThemeInfoCallback extends Listener {

	private ThemeInfoListener listener;

	public ThemeInfoCallback(ThemeInfoListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(Object response) {
		String responseText = (String) response;
		try {
			JSONObject json = new JSONObject(responseText);
			int status = json.getInt("status");
			if (status == 300) { // token expired
				if (listener != null)
					listener.onExpired();
			} else if(status == 301) {
				if (listener != null)
					listener.onNotFound();
			} else if (status != 200) {
				Log.i("AccountTheme", "sync theme fail:" + json.toString());
				if (listener != null)
					listener.onFailure();
			} else {
				JSONObject data = json.getJSONObject("data");
				// Without a listener, the theme is not parsed at all.
				if (listener != null) {
					if (data != null) {
						// getJSONObject and the getters below throw when data, theme, id, themeId,
						// thumbUrl, smallThumbUrl, downloadUrl or size is missing, so such replies
						// end in onFailure through the outer catch.
						JSONObject theme = data.getJSONObject("theme");
						if(theme != null) {
							ThemePackageModel model = new ThemePackageModel();
							model.setServerID(theme.getLong("id"));
							model.setThemeID(theme.getString("themeId"));
							model.setThumbUrl(theme.getString("thumbUrl"));
							model.setSmallThumbUrl(theme.getString("smallThumbUrl"));
							model.setDownloadUrl(theme.getString("downloadUrl"));
							model.setSize(theme.getInt("size"));
							if(theme.has("extra")) {
								Gson gson = new Gson();
								String extra = theme.getString("extra");
								if(!TextUtils.isEmpty(extra)) {
									// A bad extra string is only logged; the model is still
									// delivered, just without extra info.
									try {
										ThemeExtraInfo extraInfo = gson.fromJson(extra, ThemeExtraInfo.class);
										model.setExtraInfo(extraInfo);
									} catch(Exception e) {
										DebugLog.log("theme extra parse fail:" + extra);
									}
								}
							}
							listener.onSuccess(model);
						} else {
							listener.onFailure();
						}
					} else {
						listener.onFailure();
					}
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
			if (responseText != null)
				Log.i("AccountTheme", "sync theme fail:" + responseText);
			if (listener != null)
				listener.onFailure();
		}
	}

	@Override
	public void onError(NetroidError error) {
		// Request errors are printed and reported as onFailure, and onCancel still follows from
		// onFinish.
		error.printStackTrace();
		if (listener != null)
			listener.onFailure();
	}

	@Override
	public void onFinish() {
		if (listener != null)
			listener.onCancel();
		listener = null;
	}
}
