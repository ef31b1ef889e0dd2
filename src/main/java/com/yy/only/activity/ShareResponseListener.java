/*
 * Handles the reply to the share-count request made by ShareResultReceiver. On success, it calls
 * the page's onShareSuccess JavaScript function in the activity's web view. On error, it reissues
 * the request while the receiver's retryCount is above zero.
 */
package com.yy.only.activity;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.utils.DebugLog;

import org.json.JSONObject;

final class ShareResponseListener extends Listener<JSONObject> {
	final ShareResultReceiver receiver;
	
	ShareResponseListener(ShareResultReceiver receiver) {
		super();
		this.receiver = receiver;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		receiver.activity.webView.loadUrl("javascript:onShareSuccess();");
		DebugLog.log("share success:" + response.toString());
	}
	
	@Override
	public void onError(NetroidError error) {
		// retry while attempts are left
		if (receiver.retryCount > 0) {
			// Lowered before resending, so a count of 3 allows three resends after the first
			// failure before giving up.
			receiver.retryCount--;
			receiver.requestShareCount();
		}
		DebugLog.log("share error:" + error.toString());
	}
}
