package com.duowan.mobile.netroid.stack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Netroid HTTP library: the HttpURLConnection stack; sends the given User-Agent.
 */
public class HurlStack {
	private final String userAgent;

	public HurlStack(String userAgent) {
		this.userAgent = userAgent;
	}

	public HttpURLConnection open(String url, int timeoutMs) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeoutMs);
		connection.setReadTimeout(timeoutMs);
		connection.setUseCaches(false);
		connection.setRequestProperty("User-Agent", userAgent);
		return connection;
	}
}
