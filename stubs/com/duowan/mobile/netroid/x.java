package com.duowan.mobile.netroid;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the Netroid HTTP library: the request queue, a pool of worker threads that run the
 * requests and post the callbacks to the main looper.
 */
public class x {
	private final com.duowan.mobile.netroid.toolbox.a network;
	private ExecutorService executor;

	public x(com.duowan.mobile.netroid.toolbox.a network, com.duowan.mobile.netroid.a.b cache) {
		this.network = network;
	}

	// Starts the workers.
	public synchronized void a() {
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
		final p<T> listener = request.getListener();
		if (!request.A()) {
			post(new Runnable() {
				@Override
				public void run() {
					listener.a();
				}
			});
		}
		T result = null;
		NetroidError error = null;
		if (!request.A()) {
			try {
				result = network.perform(request);
			} catch (NetroidError e) {
				error = e;
			}
		}
		final T response = result;
		final NetroidError failure = error;
		post(new Runnable() {
			@Override
			public void run() {
				if (!request.A()) {
					if (failure == null) {
						listener.a(response);
					} else {
						listener.a(failure);
					}
				}
				listener.b();
			}
		});
	}

	static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
