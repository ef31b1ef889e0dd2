package com.duowan.mobile.netroid.cache;

import java.io.File;

/**
 * Stand-in for the Netroid HTTP library: the disk cache; the stand-in caches no responses.
 */
public class DiskCache {

	public DiskCache(File directory) {
	}
}
