/*
 * Netroid callback for saving an image on the web view screen. On success, the file at path is
 * passed to AppDirectory.saveToAlbum, and a long toast reports whether that worked. On error,
 * nothing is saved and the same failure toast appears.
 */
package com.yy.only.activity;

import android.widget.Toast;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Listener;
import com.yy.only.R;
import com.yy.only.utils.AppDirectory;
import com.yy.only.utils.DebugLog;

final class SaveImageListener extends Listener {
	final WebViewActivity activity;
	/**
	 * path names the file that onSuccess hands to saveToAlbum.
	 */
	final String path;

	SaveImageListener(WebViewActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	/**
	 * The response is not read; the image is saved to the album from path, and a toast reports the
	 * outcome.
	 */
	@Override
	public final void onSuccess(Object response) {
		DebugLog.log("onSuccess");
		if (AppDirectory.saveToAlbum(path, activity))
			Toast.makeText(activity, activity.getString(R.string.saved_to_album), Toast.LENGTH_LONG).show();
		else
			Toast.makeText(activity, activity.getString(R.string.save_to_album_failure), Toast.LENGTH_LONG).show();
	}

	/**
	 * The error text is written only to the debug log; the user sees only the generic failure
	 * toast.
	 */
	@Override
	public final void onError(NetroidError error) {
		DebugLog.log("onError");
		DebugLog.log(error.toString());
		Toast.makeText(activity, activity.getString(R.string.save_to_album_failure), Toast.LENGTH_LONG).show();
	}
}
