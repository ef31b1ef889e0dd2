package com.duowan.mobile.netroid;

/**
 * Stand-in for the Netroid HTTP library (obfuscated names as the app calls them): the request listener.
 * Callbacks run on the main looper: a() start, a(T) or a(NetroidError), then b() always.
 */
public abstract class p<T> {

	// Hook: the request started.
	public void a() {
	}

	public abstract void a(T response);

	// Hook: the request failed.
	public void a(NetroidError error) {
	}

	// Hook: the request finished (also after an error or a cancel).
	public void b() {
	}

	// Hook: download progress, total file size and bytes received so far.
	public void a(long total, long done) {
	}
}
