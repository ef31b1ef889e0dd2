package com.duowan.mobile.netroid.a;

import java.io.File;

/**
 * Stand-in for the Netroid HTTP library: the disk cache; the stand-in caches no responses.
 */
public class b {

	public b(File directory, byte unused) {
	}
}
