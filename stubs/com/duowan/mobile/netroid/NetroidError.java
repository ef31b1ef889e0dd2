package com.duowan.mobile.netroid;

/**
 * Stand-in for the Netroid HTTP library: a failed request (HTTP status, I/O or parse failure).
 */
public class NetroidError extends Exception {

	public NetroidError(String message) {
		super(message);
	}

	public NetroidError(Throwable cause) {
		super(cause);
	}
}
