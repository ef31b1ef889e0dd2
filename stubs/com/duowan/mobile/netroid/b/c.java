package com.duowan.mobile.netroid.b;

import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.p;

import org.json.JSONObject;

import java.net.HttpURLConnection;

/**
 * Stand-in for the Netroid HTTP library: a GET request whose answer is a JSON object.
 */
public class c extends Request<JSONObject> {

	public c(String url, p<JSONObject> listener, byte unused) {
		super(0, url, listener);
	}

	// Force update: ask every cache on the way for a fresh answer.
	public void e() {
		a("Cache-Control", "no-cache");
	}

	@Override
	public JSONObject readResponse(HttpURLConnection connection, String charset) throws Exception {
		return new JSONObject(readText(connection, charset));
	}
}
