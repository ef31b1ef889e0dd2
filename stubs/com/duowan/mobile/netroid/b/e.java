package com.duowan.mobile.netroid.b;

import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.p;

import java.net.HttpURLConnection;

/**
 * Stand-in for the Netroid HTTP library: a request whose answer is the body text.
 */
public class e extends Request<String> {

	public e(int method, String url, p<String> listener) {
		super(method, url, listener);
	}

	@Override
	public String readResponse(HttpURLConnection connection, String charset) throws Exception {
		return readText(connection, charset);
	}
}
