package com.duowan.mobile.netroid;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Netroid HTTP library: the base of every request.
 */
public abstract class Request<T> {
	// The HTTP methods the stand-in sends.
	public interface Method {
		int GET = 0;
		int POST = 1;
	}

	private final int method;
	private final String url;
	private final Listener<T> listener;
	private final Map<String, String> headers = new LinkedHashMap<String, String>();
	private DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(10000, 1, 1.0F);
	private volatile boolean cancelled;

	public Request(int method, String url, Listener<T> listener) {
		this.method = method;
		this.url = url;
		this.listener = listener;
	}

	public void cancel() {
		cancelled = true;
	}

	// Whether the request was cancelled.
	public boolean isCanceled() {
		return cancelled;
	}

	// Content type of the body.
	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=UTF-8";
	}

	// Body of a POST request.
	public byte[] getBody() {
		return null;
	}

	public void setRetryPolicy(DefaultRetryPolicy policy) {
		retryPolicy = policy;
	}

	public void addHeader(String name, String value) {
		headers.put(name, value);
	}

	public int getMethod() {
		return method;
	}

	public String getUrl() {
		return url;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public DefaultRetryPolicy getRetryPolicy() {
		return retryPolicy;
	}

	public Listener<T> getListener() {
		return listener;
	}

	// Turns a 2xx answer into the response; runs on a worker thread.
	public abstract T readResponse(HttpURLConnection connection, String charset) throws Exception;

	protected static String readText(HttpURLConnection connection, String charset) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = connection.getInputStream()) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		}
		return new String(out.toByteArray(), charset);
	}

	protected void deliverProgress(final long total, final long done) {
		RequestQueue.post(new Runnable() {
			@Override
			public void run() {
				if (!isCanceled()) {
					listener.onProgressChange(total, done);
				}
			}
		});
	}
}
