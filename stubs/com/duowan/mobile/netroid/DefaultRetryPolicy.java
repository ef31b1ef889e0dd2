package com.duowan.mobile.netroid;

/**
 * Stand-in for the Netroid HTTP library: the retry policy (timeout, retries, timeout growth per retry).
 */
public class DefaultRetryPolicy {
	private final int timeoutMs;
	private final int maxRetries;
	private final float backoffMultiplier;

	public DefaultRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
		this.timeoutMs = timeoutMs;
		this.maxRetries = maxRetries;
		this.backoffMultiplier = backoffMultiplier;
	}

	public int getTimeoutMs() {
		return timeoutMs;
	}

	public int getMaxRetries() {
		return maxRetries;
	}

	public float getBackoffMultiplier() {
		return backoffMultiplier;
	}
}
