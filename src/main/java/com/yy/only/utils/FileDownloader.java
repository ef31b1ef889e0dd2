/*
 * Holds one netroid request queue and two file downloaders that share it; init creates all of
 * them, with a disk cache in the app cache directory. init must run before any other call:
 * getRequestQueue throws until then, and download and downloadFile use loaders that only init
 * creates. Image downloads go through one downloader and other files through a ResourceLoader.
 */
package com.yy.only.utils;

import android.content.Context;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.cache.BitmapImageCache;
import com.duowan.mobile.netroid.cache.DiskCache;
import com.duowan.mobile.netroid.stack.HurlStack;
import com.duowan.mobile.netroid.toolbox.BasicNetwork;
import com.duowan.mobile.netroid.toolbox.DownloadController;

import java.io.File;

public final class FileDownloader {

	private static com.duowan.mobile.netroid.toolbox.ImageLoader resourceImageLoader;

	private static com.duowan.mobile.netroid.toolbox.FileDownloader imageLoader;

	private static com.duowan.mobile.netroid.toolbox.FileDownloader resourceLoader;

	private static RequestQueue queue;

	private static final FileDownloader INSTANCE = new FileDownloader();

	public static FileDownloader getInstance() {
		return INSTANCE;
	}

	/**
	 * Throws IllegalStateException if init has not run yet.
	 */
	public void addRequest(Request request) {
		getRequestQueue().add(request);
	}

	public void add(Request request) {
		addRequest(request);
	}

	/**
	 * Synchronized and guarded by the null check, so repeated calls build the queue and loaders
	 * only once.
	 */
	public static synchronized void init(Context context) {
		if (queue == null) {
			String cacheDir = PathUtils.getCacheDir();
			File diskCacheDir = new File(cacheDir);
			DiskCache cache = new DiskCache(diskCacheDir);
			queue = createRequestQueue(cache);
			resourceImageLoader = new ResourceImageLoader(queue, new BitmapImageCache(), context.getResources(), context.getAssets());
			imageLoader = new com.duowan.mobile.netroid.toolbox.FileDownloader(queue);

			resourceLoader = new ResourceLoader(queue);
		}
	}

	private static RequestQueue createRequestQueue(DiskCache cache) {
		String userAgent = "appres";
		try {
			userAgent = AppDirectory.getUserAgent(false);
		} catch (Exception e) {
			// keeps the default name
		}
		HurlStack stack = new HurlStack(userAgent);
		BasicNetwork network = new BasicNetwork(stack, "UTF-8");
		RequestQueue requestQueue = new RequestQueue(network, cache);
		// The queue is started before it is returned, so requests added to it later are
		// dispatched.
		requestQueue.start();
		return requestQueue;
	}

	public static RequestQueue getRequestQueue() {
		if (queue == null) {
			throw new IllegalStateException("Not initialized");
		}
		return queue;
	}

	/**
	 * Every call here is treated as an image download.
	 */
	public static DownloadController download(String localPath, String url, Listener<Void> callBack) {
		return downloadFile(localPath, url, callBack, true);
	}

	public static DownloadController downloadFile(String localPath, String url, Listener<Void> callBack, boolean image) {
		if (image) {
			return imageLoader.add(localPath, url, callBack);
		} else {
			return resourceLoader.add(localPath, url, callBack);
		}
	}
}
