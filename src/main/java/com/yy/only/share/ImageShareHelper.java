/*
 * Opens WeiboShareActivity with the theme id and share code as extras. It goes through
 * ShareLauncher.start, so a non-activity context gets a new task. share makes the same call.
 */
package com.yy.only.share;

import android.content.Context;
import android.content.Intent;

import com.yy.only.international.share.ShareLauncher;

// Starts WeiboShareActivity; an empty theme id shares the app instead of a theme
public final class ImageShareHelper {

	public static void startWeiboShare(Context context, String themeId, String shareCode) {
		Intent intent = new Intent(context, WeiboShareActivity.class);
		intent.putExtra("KEY_THEME_ID", themeId);
		intent.putExtra("KEY_FETCH_CODE", shareCode);
		ShareLauncher.start(context, intent);
	}

	public static void share(Context context, String themeId, String shareCode) {
		startWeiboShare(context, themeId, shareCode);
	}
}
