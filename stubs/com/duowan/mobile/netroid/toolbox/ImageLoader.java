package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.cache.BitmapImageCache;

/**
 * Stand-in for the Netroid HTTP library: the base of image loaders; the app loads no image through it.
 */
public abstract class ImageLoader {

	protected ImageLoader(RequestQueue queue, BitmapImageCache cache) {
	}
}
