package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.x;

/**
 * Stand-in for the Netroid HTTP library: the base of image loaders; the app loads no image through it.
 */
public abstract class g {

	protected g(x queue, com.duowan.mobile.netroid.a.a cache) {
	}
}
