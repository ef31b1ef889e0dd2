package com.duowan.mobile.netroid;

import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.netroid.cache.DiskCache;
import com.duowan.mobile.netroid.toolbox.BasicNetwork;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the Netroid HTTP library: the request queue, a pool of worker threads that run the
 * requests and post the callbacks to the main looper.
 */
public class RequestQueue {
	private final BasicNetwork network;
	private ExecutorService executor;

	/**
	 * The DiskCache argument is ignored here, so this stub never answers from a cache, unlike
	 * Netroid's queue.
	 */
	public RequestQueue(BasicNetwork network, DiskCache cache) {
		this.network = network;
	}

	// Starts the workers.
	public synchronized void start() {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
				@Override
				public Thread newThread(Runnable runnable) {
					Thread thread = new Thread(runnable, "netroid-worker");
					thread.setDaemon(true);
					return thread;
				}
			});
		}
	}

	/**
	 * The executor exists only after start(), so add must come after it in this stub.
	 */
	public synchronized <T> Request<T> add(final Request<T> request) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				execute(request);
			}
		});
		return request;
	}

	private <T> void execute(final Request<T> request) {
		final Listener<T> listener = request.getListener();
		if (!request.isCanceled()) {
			post(new Runnable() {
				@Override
				public void run() {
					listener.onPreExecute();
				}
			});
		}
		T result = null;
		NetroidError error = null;
		if (!request.isCanceled()) {
			try {
				result = network.perform(request);
			} catch (NetroidError e) {
				error = e;
			}
		}
		final T response = result;
		final NetroidError failure = error;
		// onFinish always runs, after onSuccess or onError, and is the only callback a cancelled
		// request still receives.
		post(new Runnable() {
			@Override
			public void run() {
				if (!request.isCanceled()) {
					if (failure == null) {
						listener.onSuccess(response);
					} else {
						listener.onError(failure);
					}
				}
				listener.onFinish();
			}
		});
	}

	static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
