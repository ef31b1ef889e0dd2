package com.yy.only.utils;

/**
 * Adds only a constructor; resource downloads use this separate instance rather than imageLoader.
 */
final class ResourceLoader extends com.duowan.mobile.netroid.toolbox.d {
	ResourceLoader(com.duowan.mobile.netroid.x requestQueue) {
		super(requestQueue);
	}
}
