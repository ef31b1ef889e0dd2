package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.DefaultRetryPolicy;
import com.duowan.mobile.netroid.stack.HurlStack;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Stand-in for the Netroid HTTP library: the network; runs one request with its retry policy and reads
 * text in the given charset.
 */
public class BasicNetwork {
	private final HurlStack stack;
	private final String charset;

	public BasicNetwork(HurlStack stack, String charset) {
		this.stack = stack;
		this.charset = charset;
	}

	// I/O failures are retried; a non-2xx status or a parse failure is not.
	public <T> T perform(Request<T> request) throws NetroidError {
		DefaultRetryPolicy policy = request.getRetryPolicy();
		int timeoutMs = policy.getTimeoutMs();
		for (int attempt = 0; ; attempt++) {
			HttpURLConnection connection = null;
			try {
				connection = stack.open(request.getUrl(), timeoutMs);
				for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
				if (request.getMethod() == Request.Method.POST) {
					connection.setRequestMethod("POST");
					byte[] body = request.getBody();
					if (body != null) {
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", request.getBodyContentType());
						connection.setFixedLengthStreamingMode(body.length);
						try (OutputStream out = connection.getOutputStream()) {
							out.write(body);
						}
					}
				}
				int status = connection.getResponseCode();
				if (status < 200 || status > 299) {
					throw new NetroidError("HTTP " + status + " " + request.getUrl());
				}
				return request.readResponse(connection, charset);
			} catch (IOException e) {
				if (attempt >= policy.getMaxRetries() || request.isCanceled()) {
					throw new NetroidError(e);
				}
				timeoutMs += (int) (timeoutMs * policy.getBackoffMultiplier());
			} catch (NetroidError e) {
				throw e;
			} catch (Exception e) {
				throw new NetroidError(e);
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}
	}
}
