package com.yy.only.utils;

import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * Netroid image loader that also reaches the app's own resources and assets.
 */
final class ResourceImageLoader extends com.duowan.mobile.netroid.toolbox.g {

	final Resources resources;

	final AssetManager assets;

	ResourceImageLoader(com.duowan.mobile.netroid.x queue, com.duowan.mobile.netroid.a.a cache, Resources resources, AssetManager assets) {
		super(queue, cache);
		this.resources = resources;
		this.assets = assets;
	}
}
