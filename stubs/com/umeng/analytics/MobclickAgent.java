package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK: records each event (with its attributes) in memory and sends nothing.
 */
public class MobclickAgent {
	private static final List<String> events = new ArrayList<String>();

	public static void onEvent(Context context, String eventId) {
		onEvent(context, eventId, null);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
		String event = attributes == null ? eventId : eventId + " " + attributes;
		synchronized (events) {
			events.add(event);
		}
		Log.i("MobclickAgent", "event " + event);
	}
}
