package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.RequestQueue;

/**
 * Stand-in for the Netroid HTTP library: the file download manager on a request queue.
 */
public class FileDownloader {
	private final RequestQueue queue;

	public FileDownloader(RequestQueue queue) {
		this.queue = queue;
	}

	// Downloads url into the file localPath.
	public DownloadController add(String localPath, String url, Listener<Void> listener) {
		DownloadController controller = new DownloadController(localPath, url, listener);
		queue.add(controller.request);
		return controller;
	}
}
