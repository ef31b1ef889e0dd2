/*
 * Netroid ImageLoader built on a given request queue and bitmap cache. Only the queue and cache
 * are handed to the superclass constructor.
 */
package com.yy.only.utils;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.cache.BitmapImageCache;

/**
 * Netroid image loader on the shared queue.
 */
final class ResourceImageLoader extends com.duowan.mobile.netroid.toolbox.ImageLoader {

	ResourceImageLoader(RequestQueue queue, BitmapImageCache cache, Resources resources, AssetManager assets) {
		super(queue, cache);
	}
}
