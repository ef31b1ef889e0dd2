package com.duowan.mobile.netroid.a;

import java.io.File;

/**
 * Stand-in for the Netroid HTTP library: the disk cache; it only holds its directory.
 */
public class b {
	private final File directory;

	public b(File directory, byte unused) {
		this.directory = directory;
	}
}
