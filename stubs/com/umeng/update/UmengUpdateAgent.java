package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Umeng update SDK: compares the installed version code with the latest one given by
 * the JVM property umeng.latestVersionCode (unset: no update) and answers the listener on the main looper.
 */
public class UmengUpdateAgent {
	private static UmengUpdateListener listener;

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void forceUpdate(Context context) {
		int installed;
		try {
			installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			installed = 0;
		}
		Integer latest = Integer.getInteger("umeng.latestVersionCode");
		final UpdateResponse response = new UpdateResponse(latest != null && latest > installed);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					// Only 0 or 1 occurs here; the Umeng SDK also reports no-Wi-Fi and timeout
					// statuses.
					listener.onUpdateReturned(response.hasUpdate ? 0 : 1, response);
				}
			}
		});
	}
}
