/*
 * WebViewClient with default behaviour that only keeps a reference to its HelpActivity.
 */
package com.yy.only.activity;

import android.webkit.WebViewClient;

final class HelpWebViewClient extends WebViewClient {
	final HelpActivity activity;
	
	HelpWebViewClient(HelpActivity activity) {
		this.activity = activity;
	}
}
