/*
 * Starts WeChatShareActivity through ShareLauncher.start, so non-activity contexts get a new task.
 * Type 0 carries a theme id and share code, and type 1 carries a title, description and URL. Both
 * carry the scene. The no-argument share fills type 1 from string resources.
 */
package com.yy.only.share;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.yy.only.R;
import com.yy.only.common.OnlyApplication;
import com.yy.only.international.share.ShareLauncher;

// Starts WeChatShareActivity for theme images (KEY_SHARE_TYPE 0) and web links (1)
public final class ShareHelper {
	/**
	 * SCENE_FRIEND and TARGET_CHAT hold the same SDK session value, and TARGET_TIMELINE holds the
	 * timeline value.
	 */
	public static final int SCENE_FRIEND = SendMessageToWX.Req.WXSceneSession;
	public static final int TARGET_CHAT = SendMessageToWX.Req.WXSceneSession;
	public static final int TARGET_TIMELINE = SendMessageToWX.Req.WXSceneTimeline;

	public static String buildTransaction(String type) {
		// Appends the current milliseconds to the type, so a type of img at time 1234 gives
		// img1234.
		return type + System.currentTimeMillis();
	}

	// The fourth argument is passed as null by every caller and not shared
	public static void startWeChatShare(Context context, int scene, String themeId, String unused, String shareCode) {
		Intent intent = new Intent(context, WeChatShareActivity.class);
		intent.putExtra("KEY_SHARE_TYPE", 0);
		intent.putExtra("KEY_SCENE", scene);
		intent.putExtra("KEY_THEME_ID", themeId);
		intent.putExtra("KEY_FETCH_CODE", shareCode);
		ShareLauncher.start(context, intent);
	}

	// A web link to WeChat chat (TARGET_CHAT) or timeline (TARGET_TIMELINE)
	public static void share(Context context, int target, String title, String desp, String url) {
		Intent intent = new Intent(context, WeChatShareActivity.class);
		intent.putExtra("KEY_SHARE_TYPE", 1);
		intent.putExtra("KEY_SCENE", target);
		intent.putExtra("KEY_SHARE_TITLE", title);
		intent.putExtra("KEY_SHARE_DESP", desp);
		intent.putExtra("KEY_SHARE_URL", url);
		ShareLauncher.start(context, intent);
	}

	// The app's link to a WeChat chat
	public static void share() {
		// The application object is the context here. Because it is not an activity, start adds
		// NEW_TASK.
		Context context = OnlyApplication.getInstance();
		share(context, TARGET_CHAT, context.getString(R.string.share_app_title),
				context.getString(R.string.share_app_summary), context.getString(R.string.official_web_url));
	}
}
