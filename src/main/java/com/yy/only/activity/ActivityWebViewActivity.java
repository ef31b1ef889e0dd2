/*
 * Keeps a share-result broadcast receiver registered for the whole life of the page.
 */
package com.yy.only.activity;

import android.content.IntentFilter;
import android.os.Bundle;

/** Campaign page: a successful share is counted on the server, then the page's onShareSuccess() runs. */
public class ActivityWebViewActivity extends WebViewActivity {
    // The page being shared; the page's script bridge may point it at another address.
    public String shareUrl;
    private ShareResultReceiver shareResultReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The share address starts as the page address from KEY_URL.
        shareUrl = getIntent().getStringExtra("KEY_URL");
        shareResultReceiver = new ShareResultReceiver(this);
        registerReceiver(shareResultReceiver, new IntentFilter("com.yy.only.ACTION_SHARE_RESULT"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate; without it the receiver would
        // stay registered after the activity is destroyed.
        unregisterReceiver(shareResultReceiver);
    }
}
