/*
 * Posts to Weibo through the Weibo SDK and finishes without waiting for a reply. Without a theme
 * id, it shares the app: promo text with the official web URL and a bundled picture. With a theme
 * id, it composes a QR download image of the theme, adding a share-code header when a code is
 * present, saves it, and pairs it with original or not-original text plus the web URL. If
 * composing fails, only the text is sent.
 */
package com.yy.only.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.yy.only.R;
import com.yy.only.config.AppConfig;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.PathUtils;

public class WeiboShareActivity extends Activity {

    private IWeiboShareAPI weiboApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v("WeiboShareActivity", "onCreate");
        super.onCreate(savedInstanceState);
        weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        // registerApp runs before sendRequest below.
        weiboApi.registerApp();
        final String themeID = getIntent().getStringExtra("KEY_THEME_ID");
        final ImageObject imageObj = new ImageObject();
        final TextObject textObject = new TextObject();
        final WeiboMultiMessage multiMessage = new WeiboMultiMessage();
        
        if (TextUtils.isEmpty(themeID)) {
            textObject.text = getString(R.string.weibo_share_app_title_summary) + " " + getString(R.string.official_web_url);
            imageObj.setImageObject(BitmapFactory.decodeResource(getResources(), R.drawable.share_qzone_weibo));

            multiMessage.textObject = textObject;
            multiMessage.imageObject = imageObj;
        } else {
            final String title = AppConfig.isOriginalTheme(themeID) ? (getString(R.string.weibo_share_theme_image_title_summary)) : 
                (getString(R.string.weibo_share_theme_image_title_summary_not_original));
            final String summary = getString(R.string.official_web_url);

            Bitmap image = null;
            textObject.text = title + " " + summary;
            final String shareCode = getIntent().getStringExtra("KEY_FETCH_CODE");
            final String imagePath = PathUtils.getThemeImagePath(themeID);
            // An empty or missing code selects the layout without the header.
            if (TextUtils.isEmpty(shareCode)) {
                image = ShareImageRenderer.composeQrDownloadImage(imagePath, getResources());
            } else {
                image = ShareImageRenderer.composeQrDownloadImageWithHeader(shareCode, imagePath, getResources());
            }
            DebugLog.log("shareCode ->" + shareCode);
            // On a null image, imageObject stays unset, so the message carries text alone.
            if (image != null) {
                imageObj.imagePath = ShareImageRenderer.saveShareImage(image);
                multiMessage.imageObject = imageObj;
            }
            multiMessage.textObject = textObject;
        }
        final SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as the transaction id for this request.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = multiMessage;
        weiboApi.sendRequest(this, request);
        finish();
    }
}
