package com.yy.only.activity;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yy.only.R;
import com.yy.only.utils.DebugLog;

/**
 * Web view client for WebViewActivity. The first time a page finishes loading, it replaces the
 * loading container with the web view; it also logs SSL errors and passes them on to the default
 * WebViewClient handling.
 */
final class WebPageClient extends WebViewClient {
	final WebViewActivity activity;

	WebPageClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// The check makes the swap run once; later page loads find the web view already visible
		// and leave both views alone.
		if (activity.webView.getVisibility() != View.VISIBLE) {
			activity.findViewById(R.id.loading_container).setVisibility(View.GONE);
			activity.webView.setVisibility(View.VISIBLE);
		}
		super.onPageFinished(view, url);
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		DebugLog.log("ssl error");
		// The base implementation cancels the load, so a page with a certificate error is not
		// shown.
		super.onReceivedSslError(view, handler, error);
	}

}
