/*
 * Browser screen. It loads the URL from the intent in a WebView with JavaScript and cookies on, no
 * caching, and a LockClient script bridge; the title and back button come from extras.
 * Long-pressing an image stores its URL and opens a two-option menu. Choosing the first option
 * downloads that URL to the image save path, and any choice closes the menu. Back walks the page
 * history before it leaves the screen.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.yy.only.R;
import com.yy.only.ad.activity.JavaScriptInterface;
import com.yy.only.utils.FileDownloader;
import com.yy.only.utils.PathUtils;
import com.yy.only.view.OptionListDialog;
import com.yy.only.view.TitleBar;

import java.util.ArrayList;

public class WebViewActivity extends BasicActivity implements View.OnLongClickListener,
        AdapterView.OnItemClickListener {
    private OptionListDialog optionsDialog;
    /**
     * Set by onLongClick and read when the save option is picked, so it always holds the last
     * image pressed.
     */
    private String longClickedUrl;

    protected WebView webView;
    /**
     * Exposed to pages as LockClient and protected, so subclasses can reach it.
     */
    protected JavaScriptInterface jsInterface;

    @Override
    public boolean onLongClick(View v) {
        boolean ret = false;

        if (v instanceof WebView) {
            WebView.HitTestResult result = ((WebView) v).getHitTestResult();
            if (result != null) {
                int type = result.getType();
                // Only images and linked images open the menu; any other press returns false, so
                // the WebView handles it normally.
                if (type == WebView.HitTestResult.IMAGE_TYPE
                        || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    longClickedUrl = result.getExtra();

                    // The menu is built once on the first image press and reused for every later
                    // one.
                    if (optionsDialog == null) {
                        optionsDialog = new OptionListDialog(this);
                        ArrayList<String> options = new ArrayList<String>();
                        options.add(getString(R.string.save_to_album));
                        options.add(getString(R.string.cancel));
                        optionsDialog.setOptions(options);
                        optionsDialog.setOnItemClickListener(this);
                    }
                    optionsDialog.show();

                    ret = true;
                }
            }
        }

        return ret;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the save option; the cancel option at position 1 only reaches the dismiss
        // below.
        switch (position) {
            case 0:
                final String url = longClickedUrl;
                // An empty URL, for example when the hit test had no extra, saves nothing.
                if (!TextUtils.isEmpty(url)) {
                    final String desPath = PathUtils.getImageSavePath();
                    // The same destination path goes to both the downloader and the listener.
                    FileDownloader.download(desPath, url, new SaveImageListener(this,
                            desPath));
                }
                break;
        }
        optionsDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_activity);

        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);

        webView = (WebView) findViewById(R.id.activity_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Pages are loaded from the network instead of the cache, and clearCache below also
        // empties the stored cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebPageClient(this));
        jsInterface = new JavaScriptInterface(this);
        webView.addJavascriptInterface(jsInterface, "LockClient");
        webView.setOnLongClickListener(this);
        webView.clearCache(true);

        Intent intent = getIntent();
        if (intent != null) {
            // Without extras, the back button stays hidden, the title is left unchanged and no
            // page loads.
            boolean showBack = intent.getBooleanExtra("KEY_SHOW_BACK", false);
            if (showBack) {
                TitleBar.showBackButton(this);
            }
            String title = intent.getStringExtra("KEY_TITLE");
            if (!TextUtils.isEmpty(title)) {
                TitleBar.setTitle(this, title);
            }
            String url = intent.getStringExtra("KEY_URL");
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while there is one; only from the first page does it
        // close the screen.
        if (webView != null && webView.canGoBack()) {
            webView.getUrl();
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
