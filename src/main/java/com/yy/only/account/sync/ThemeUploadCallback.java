/*
 * Reads the upload answer: status 200 with a parsable theme adds that theme to the manager's list,
 * notifies the sync listener and reports success, and anything else reports failure.
 */
package com.yy.only.account.sync;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Listener;
import com.yy.only.account.login.LoginManager;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.upload.ImageUploader;

import org.json.JSONObject;

final class ThemeUploadCallback extends Listener<String> {
	final ThemeSyncManager manager;
	final ThemeUploadListener listener;

	ThemeUploadCallback(ThemeSyncManager manager, ThemeUploadListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			int status = json.getInt("status");
			// An expired token also signs the user out, then falls through to the failure report.
			if (status == 300) { // token expired
				LoginManager.getInstance().logout();
			} else if (status == 200) {
				ThemePackageModel theme = ImageUploader.parseTheme(json);
				if (theme != null) {
					manager.putTheme(theme);
					if (manager.listener != null)
						manager.listener.notifyThemesChanged();
					if (listener != null)
						listener.onUploadSucceed();
					return;
				}
			}
			Log.i("AccountTheme", "upload theme fail:" + response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached by every path except the success return, parse errors included; the listener may
		// be null when uploadTheme was given none.
		if (listener != null)
			listener.onUploadFailed();
	}

	@Override
	public void onError(NetroidError error) {
		if (listener != null)
			listener.onUploadFailed();
	}
}
