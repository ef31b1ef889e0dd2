package com.yy.only.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts WeiboShareActivity; an empty theme id shares the app instead of a theme.
 */
public final class ImageShareHelper {

	public static void startWeiboShare(Context context, String themeId, String shareCode) {
		Intent intent = new Intent(context, WeiboShareActivity.class);
		intent.putExtra("KEY_THEME_ID", themeId);
		intent.putExtra("KEY_FETCH_CODE", shareCode);
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void share(Context context, String themeId, String shareCode) {
		startWeiboShare(context, themeId, shareCode);
	}
}
