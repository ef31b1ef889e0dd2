package com.yy.only.utils;

import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * Netroid image loader on the shared queue.
 */
final class ResourceImageLoader extends com.duowan.mobile.netroid.toolbox.g {

	ResourceImageLoader(com.duowan.mobile.netroid.x queue, com.duowan.mobile.netroid.a.a cache, Resources resources, AssetManager assets) {
		super(queue, cache);
	}
}
