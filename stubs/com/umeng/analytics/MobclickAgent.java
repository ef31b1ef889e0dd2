package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK: logs each event (with its attributes) and sends nothing.
 */
public class MobclickAgent {

	public static void onEvent(Context context, String eventId) {
		onEvent(context, eventId, null);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
		Log.i("MobclickAgent", "event " + eventId + (attributes == null ? "" : " " + attributes));
	}
}
