package com.duowan.mobile.netroid;

/**
 * Stand-in for the Netroid HTTP library: the request listener.
 * Callbacks run on the main looper: onPreExecute(), onSuccess(T) or onError(NetroidError), then onFinish() always.
 */
public abstract class Listener<T> {

	// Hook: the request started.
	public void onPreExecute() {
	}

	public abstract void onSuccess(T response);

	// Hook: the request failed.
	public void onError(NetroidError error) {
	}

	// Hook: the request finished (also after an error or a cancel).
	public void onFinish() {
	}

	// Hook: download progress, total file size and bytes received so far.
	public void onProgressChange(long fileSize, long downloadedSize) {
	}
}
