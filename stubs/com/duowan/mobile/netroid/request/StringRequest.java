package com.duowan.mobile.netroid.request;

import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.Listener;

import java.net.HttpURLConnection;

/**
 * Stand-in for the Netroid HTTP library: a request whose answer is the body text.
 */
public class StringRequest extends Request<String> {

	public StringRequest(int method, String url, Listener<String> listener) {
		super(method, url, listener);
	}

	@Override
	public String readResponse(HttpURLConnection connection, String charset) throws Exception {
		return readText(connection, charset);
	}
}
