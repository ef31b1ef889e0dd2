/*
 * After a share-result broadcast with code 0, asks the server to increment the share count for the
 * activity's share URL. Results go to a ShareResponseListener, which shares retryCount with this
 * receiver and calls requestShareCount again on errors.
 */
package com.yy.only.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.duowan.mobile.netroid.DefaultRetryPolicy;
import com.yy.only.utils.AppDirectory;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.FileDownloader;
import com.yy.only.utils.ShareParamUtils;

import java.util.Locale;

import org.json.JSONObject;

final class ShareResultReceiver extends BroadcastReceiver {

    final ActivityWebViewActivity activity;
    private Listener<JSONObject> listener;
    /**
     * Resends left after failed requests; set to 3 on construction and on each share result with
     * code 0, and lowered by the response listener.
     */
    int retryCount;

    ShareResultReceiver(ActivityWebViewActivity activity)
    {
        super();
        retryCount = 3;
        listener = new ShareResponseListener(this);
        this.activity = activity;
    }

    final void requestShareCount()
    {
        // The share URL is encoded before being placed in the mid query parameter.
        String mid = ShareParamUtils.encode(activity.shareUrl);
        String url = String.format(Locale.US, "%s?mid=%s", "http://appres.example/user/incrShareCount.do", mid);
        DebugLog.log("request:" + url);
        JsonObjectRequest request = new JsonObjectRequest(url, listener);
        request.setForceUpdate(true);
        // Timeout of 15 seconds, 5 library-level retries and a backoff multiplier of 1.0, all
        // separate from the retryCount resends.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 5, 1.0F));
        request.addHeader("User-Agent", AppDirectory.getUserAgent(true));
        FileDownloader.getInstance().add(request);
    }

    public final void onReceive(Context context, Intent intent)
    {
        // A missing result code defaults to 2, so only an explicit code of 0 triggers the request;
        // null intents and other actions are ignored.
        if (intent != null && "com.yy.only.ACTION_SHARE_RESULT".equals(intent.getAction()) && intent.getIntExtra("KEY_SHARE_RESULT_CODE", 2) == 0)
        {
            retryCount = 3;
            requestShareCount();
        }
    }
}
