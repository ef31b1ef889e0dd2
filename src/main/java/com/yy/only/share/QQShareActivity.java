/*
 * Reads a share request from its launching intent, hands it to the Tencent SDK's shareToQzone, and
 * finishes within onCreate. Type 0 shares a theme image whose link is built from the official web
 * URL plus the encoded image URL. Type 1 shares a caller-supplied link with an optional picture.
 * Both paths fill the same Bundle keys and pass the shared QQShareListener, which receives the
 * result. A missing required field or an exception from the SDK call shows a failure toast
 * instead.
 */
package com.yy.only.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.yy.only.R;
import com.yy.only.account.auth.TencentHolder;
import com.yy.only.config.AppConfig;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

public class QQShareActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type values come from QQShareLauncher: 0 for an image, 1 for a link. A missing extra
        // gives -1, and -1 or any other value matches no case, so the activity just finishes.
        switch (getIntent().getIntExtra("KEY_SHARE_TYPE", -1)) {
            case 0:
                String imageUrl = getIntent().getStringExtra("KEY_IMAGE_URL");
                // TextUtils.isEmpty treats a null extra and an empty one alike.
                if (TextUtils.isEmpty(imageUrl)) {
                    showFailureToast();
                } else {
                    String themeId = getIntent().getStringExtra("KEY_THEME_ID");
                    // Whether the theme counts as original only selects which of the two summary
                    // strings is shared.
                    boolean original = AppConfig.isOriginalTheme(themeId);
                    String title = getString(R.string.share_theme_image_title);
                    String summary = original ? getString(R.string.share_theme_image_summary) : getString(R.string.share_theme_image_summary_not_original);
                    String targetUrl;
                    try {
                        targetUrl = String.format(Locale.US, "%s?themeImageUrl=%s", getString(R.string.official_web_url), URLEncoder.encode(imageUrl, "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If encoding fails, the raw image URL becomes the target link, so the
                        // share still goes ahead.
                        targetUrl = imageUrl;
                    }
                    final Bundle params = new Bundle();
                    // The key names are those the Tencent SDK reads for a Qzone share. Both
                    // branches fill them the same way, and the image list must be an ArrayList of
                    // strings.
                    params.putInt("req_type", 1);
                    params.putString("appName", getString(R.string.app_name));
                    params.putString("title", title);
                    params.putString("targetUrl", targetUrl);
                    params.putString("summary", summary);
                    ArrayList<String> imgUrls = new ArrayList<String>();
                    imgUrls.add(imageUrl);
                    params.putStringArrayList("imageUrl", imgUrls);
                    try {
                        // Any exception here, including one from a null Tencent instance, ends in
                        // a failure toast rather than a crash.
                        TencentHolder.getTencent().shareToQzone(this, params, QQShareListener.getInstance());
                    } catch (Exception e) {
                        e.printStackTrace();
                        showFailureToast();
                    }
                }
                break;
            case 1:
                String linkTitle = getIntent().getStringExtra("KEY_SHARE_TITLE");
                String linkDesp = getIntent().getStringExtra("KEY_SHARE_DESP");
                String linkUrl = getIntent().getStringExtra("KEY_SHARE_URL");
                String linkImageUrl = getIntent().getStringExtra("KEY_SHARE_IMAGE_URL");
                // Title, description and URL are required. The image URL is optional, and without
                // it an empty list is sent.
                if (!TextUtils.isEmpty(linkTitle) && !TextUtils.isEmpty(linkDesp) && !TextUtils.isEmpty(linkUrl)) {
                    final Bundle params = new Bundle();
                    params.putInt("req_type", 1);
                    params.putString("appName", getString(R.string.app_name));
                    params.putString("title", linkTitle);
                    params.putString("targetUrl", linkUrl);
                    params.putString("summary", linkDesp);
                    ArrayList<String> imgUrls = new ArrayList<String>();
                    if (!TextUtils.isEmpty(linkImageUrl)) {
                        imgUrls.add(linkImageUrl);
                    }
                    params.putStringArrayList("imageUrl", imgUrls);
                    try {
                        TencentHolder.getTencent().shareToQzone(this, params, QQShareListener.getInstance());
                    } catch (Exception e) {
                        e.printStackTrace();
                        showFailureToast();
                    }
                } else {
                    showFailureToast();
                }
                break;
        }
        // Runs for every share type, including unknown ones and failures, so the activity always
        // closes at the end of onCreate.
        finish();
    }

    private void showFailureToast() {
        Toast.makeText(this, getString(R.string.share_failure), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result to the Tencent instance without calling super.
        TencentHolder.getTencent().onActivityResult(requestCode, resultCode, data);
    }
}
