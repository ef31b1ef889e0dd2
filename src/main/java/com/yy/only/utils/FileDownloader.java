package com.yy.only.utils;

import android.content.Context;

import java.io.File;

/**
 * Holds one shared request queue and its loaders; init must run before any other method.
 */
public final class FileDownloader {

	private static com.duowan.mobile.netroid.toolbox.g resourceImageLoader;

	private static com.duowan.mobile.netroid.toolbox.d imageLoader;

	private static com.duowan.mobile.netroid.toolbox.d resourceLoader;

	private static com.duowan.mobile.netroid.x queue;

	private static final FileDownloader INSTANCE = new FileDownloader();

	public static FileDownloader getInstance() {
		return INSTANCE;
	}

	public void addRequest(com.duowan.mobile.netroid.Request request) {
		getRequestQueue().add(request);
	}

	public void add(com.duowan.mobile.netroid.Request request) {
		addRequest(request);
	}

	/**
	 * Only the first call builds the queue and loaders. Later calls, even with another context,
	 * change nothing.
	 */
	public static synchronized void init(Context context) {
		if (queue == null) {
			String cacheDir = PathUtils.getCacheDir();
			File diskCacheDir = new File(cacheDir);
			com.duowan.mobile.netroid.a.b cache = new com.duowan.mobile.netroid.a.b(diskCacheDir, (byte) 0);
			queue = createRequestQueue(cache);
			resourceImageLoader = new ResourceImageLoader(queue, new com.duowan.mobile.netroid.a.a(), context.getResources(), context.getAssets());
			imageLoader = new com.duowan.mobile.netroid.toolbox.d(queue);

			resourceLoader = new ResourceLoader(queue);
		}
	}

	private static com.duowan.mobile.netroid.x createRequestQueue(com.duowan.mobile.netroid.a.b cache) {
		String userAgent = "appres";
		try {
			userAgent = AppDirectory.getUserAgent(false);
		} catch (Exception e) {
			// keeps the default name
		}
		com.duowan.mobile.netroid.c.e stack = new com.duowan.mobile.netroid.c.e(userAgent);
		com.duowan.mobile.netroid.toolbox.a network = new com.duowan.mobile.netroid.toolbox.a(stack, "UTF-8");
		com.duowan.mobile.netroid.x requestQueue = new com.duowan.mobile.netroid.x(network, cache);
		requestQueue.a();
		return requestQueue;
	}

	public static com.duowan.mobile.netroid.x getRequestQueue() {
		if (queue == null) {
			throw new IllegalStateException("Not initialized");
		}
		return queue;
	}

	/**
	 * Same as downloadFile with image true, so the request goes through imageLoader.
	 */
	public static com.duowan.mobile.netroid.toolbox.e download(String uri, String savePath, com.duowan.mobile.netroid.p<Void> callBack) {
		return downloadFile(uri, savePath, callBack, true);
	}

	/**
	 * imageLoader and resourceLoader are set only by init, which must have run first.
	 */
	public static com.duowan.mobile.netroid.toolbox.e downloadFile(String uri, String savePath, com.duowan.mobile.netroid.p<Void> callBack, boolean image) {
		if (image) {
			return imageLoader.a(uri, savePath, callBack);
		} else {
			return resourceLoader.a(uri, savePath, callBack);
		}
	}
}
