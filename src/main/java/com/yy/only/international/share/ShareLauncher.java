/*
 * Builds share intents for a link and sends every one through start. Twitter and Facebook get a
 * web view intent with the link URL-encoded into the query. share and shareAlt wrap the same
 * text/plain send intent, with a chooser and without one. start adds the new-task flag when the
 * context is not an activity.
 */
package com.yy.only.international.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

// Shares a link to international targets through the system's intents
public final class ShareLauncher {

	public static void shareTwitter(Context context, String link) {
		// Uri.encode escapes characters such as & and ?, so a link like a?b=1&c=2 stays one text
		// value and does not split into extra query parameters.
		start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(link))));
	}

	public static void shareFacebook(Context context, String link) {
		start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(link))));
	}

	// The system chooser of every app that takes text
	public static void share(Context context, String url) {
		start(context, Intent.createChooser(sendIntent(url), null));
	}

	// The plain send intent; the system offers its default app or its own picker
	public static void shareAlt(Context context, String url) {
		start(context, sendIntent(url));
	}

	private static Intent sendIntent(String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, url);
		return intent;
	}

	// NEW_TASK when started from outside an activity
	public static void start(Context context, Intent intent) {
		// Starting an activity from a service or application context without NEW_TASK throws, so
		// any non-activity context gets the flag. An activity starts it in its own task.
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
