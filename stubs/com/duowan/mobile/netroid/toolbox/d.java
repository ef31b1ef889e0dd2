package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.p;
import com.duowan.mobile.netroid.x;

/**
 * Stand-in for the Netroid HTTP library: the file download manager on a request queue.
 */
public class d {
	private final x queue;

	public d(x queue) {
		this.queue = queue;
	}

	// Downloads url into the file localPath.
	public e a(String localPath, String url, p<Void> listener) {
		e controller = new e(localPath, url, listener);
		queue.add(controller.request);
		return controller;
	}
}
