/*
 * Exposes share to the page's JavaScript through the JavascriptInterface annotation. Each call
 * first notes the URL on the activity when the activity can hold it, then sends the link to QQ or
 * to ShareHelper.
 */
package com.yy.only.ad.activity;

import android.webkit.JavascriptInterface;

import com.yy.only.activity.ActivityWebViewActivity;
import com.yy.only.activity.WebViewActivity;
import com.yy.only.share.QQShareLauncher;
import com.yy.only.share.ShareHelper;

/**
 * The page's bridge to the app ("LockClient"): shares a link and records it as the shared URL.
 */
public class JavaScriptInterface {

    private final WebViewActivity activity;

    public JavaScriptInterface(WebViewActivity activity) {
        this.activity = activity;
    }

    /** target: 0 QQ, 1 WeChat chat, 2 WeChat timeline. */
    @JavascriptInterface
    public void share(int target, String title, String desp, String url, String imageUrl) {
        if (activity instanceof ActivityWebViewActivity) {
            ((ActivityWebViewActivity) activity).shareUrl = url;
        }
        if (target == 0) {
            QQShareLauncher.startQQShareForLink(activity, title, desp, url, imageUrl);
        } else {
            // Any target other than 0 goes to ShareHelper: 2 picks the timeline, and every other
            // value, such as 1 or 7, picks chat.
            ShareHelper.share(activity, target == 2 ? ShareHelper.TARGET_TIMELINE : ShareHelper.TARGET_CHAT, title, desp, url);
        }
    }
}
