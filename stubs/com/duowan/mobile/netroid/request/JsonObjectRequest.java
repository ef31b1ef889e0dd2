package com.duowan.mobile.netroid.request;

import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.Listener;

import org.json.JSONObject;

import java.net.HttpURLConnection;

/**
 * Stand-in for the Netroid HTTP library: a GET request whose answer is a JSON object.
 */
public class JsonObjectRequest extends Request<JSONObject> {

	public JsonObjectRequest(String url, Listener<JSONObject> listener) {
		super(Method.GET, url, listener);
	}

	// Force update: ask every cache on the way for a fresh answer.
	public void setForceUpdate(boolean forceUpdate) {
		if (forceUpdate) {
			addHeader("Cache-Control", "no-cache");
		}
	}

	@Override
	public JSONObject readResponse(HttpURLConnection connection, String charset) throws Exception {
		return new JSONObject(readText(connection, charset));
	}
}
