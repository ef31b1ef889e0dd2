/*
 * Network listener for a ShareController's image upload. Success parses the image URL from the
 * response, stores it, closes progress, starts the QQ image share and then dismisses the
 * controller. Error closes progress and toasts failure.
 */
package com.yy.only.share;

import android.widget.Toast;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Listener;
import com.yy.only.R;
import com.yy.only.upload.ImageUploader;
import com.yy.only.utils.SettingsStore;

/**
 * The theme image is uploaded; its URL is kept and shared to Qzone.
 */
final class UploadCallback extends Listener<String> {
	final ShareController controller;

	UploadCallback(ShareController controller) {
		this.controller = controller;
	}

	@Override
	public void onSuccess(String response) {
		String url = ImageUploader.parseImageUrl(response);
		// kept under the theme id, where shareToQzone looks before uploading again
		SettingsStore.getInstance().putString(controller.themeId, url);
		controller.progressDialog.dismiss();
		QQShareLauncher.startQQShareForImage(controller.context, url, controller.themeId);
		// The controller closes only after the QQ share has been started.
		controller.dismiss();
	}

	@Override
	public void onError(NetroidError error) {
		controller.progressDialog.dismiss();
		Toast.makeText(controller.context, R.string.share_failure, Toast.LENGTH_SHORT).show();
	}
}
