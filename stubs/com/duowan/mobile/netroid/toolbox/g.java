package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.x;

/**
 * Stand-in for the Netroid HTTP library: the base of image loaders, on a queue and a memory cache.
 */
public abstract class g {
	protected final x queue;
	protected final com.duowan.mobile.netroid.a.a cache;

	protected g(x queue, com.duowan.mobile.netroid.a.a cache) {
		this.queue = queue;
		this.cache = cache;
	}
}
