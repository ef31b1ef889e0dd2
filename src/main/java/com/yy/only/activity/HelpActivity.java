/*
 * Shows the help web page in a WebView with JavaScript on, optionally pointing it at one entry,
 * and lets back walk through the page history first.
 */
package com.yy.only.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.yy.only.R;
import com.yy.only.view.TitleBar;

public class HelpActivity extends BasicActivity {
    private WebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // -1 means no entry. Any other id is appended as a query, so 5 gives the help URL plus
        // "?id=5".
        int id = getIntent().getIntExtra("KEY_HELP_INDEX_ID", -1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity);
        TitleBar.setup(this, getString(R.string.help));
        webView = (WebView) findViewById(R.id.ha_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new HelpWebViewClient(this));
        String url = getString(R.string.help_url);
        if (id != -1) {
            url += "?id=" + id;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the activity only when the WebView has no earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
