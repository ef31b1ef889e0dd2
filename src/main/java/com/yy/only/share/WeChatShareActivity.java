/*
 * Builds a WeChat message from its launching intent, sends it through the shared WeChat API, and
 * finishes. Type 0 composes a theme image: with a share-code header when a code is given, and in a
 * download or share layout chosen by scene. It saves the image to a file and sends it with a
 * thumbnail. Type 1 sends a web page link whose thumbnail is the activity artwork when the title
 * or description contains the activity keyword, and the launcher icon otherwise. Every thumbnail
 * goes through compressThumbnail to stay under 20 KB of JPEG.
 */
package com.yy.only.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.yy.only.R;
import com.yy.only.account.auth.WxApiHolder;
import com.yy.only.config.AppConfig;
import com.yy.only.utils.BitmapUtils;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.PathUtils;

import java.io.ByteArrayOutputStream;

public class WeChatShareActivity extends Activity {
    /**
     * Tries scales aimed at 4, 3 and 2 times 20 KB of raw pixels, and returns the first JPEG under
     * 20 KB, or null if none fit or the bitmap is null. For example, a 400×400 bitmap is 640000
     * raw bytes; i=4 gives sqrt(81920/640000) ≈ 0.358, about 143×143 pixels. Each retry is
     * smaller.
     */
    private static byte[] compressThumbnail(Bitmap bitmap) {
        if (bitmap != null) {
            // Assumes four bytes per pixel when estimating the raw size.
            int sourceSize = bitmap.getWidth() * bitmap.getHeight() * 4;
            for (int i = 4; i > 1; i--) {
                float ratio = (float) Math.sqrt(20 * 1024f * i / sourceSize);
                byte[] result = toJpegBytes(BitmapUtils.scale(bitmap, ratio));
                if (result.length < 20 * 1024) {
                    return result;
                }
            }
        }
        return null;
    }

    private static byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // JPEG at quality 70. The bytes are copied out before the stream is closed.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, output);
        byte[] bytes = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    private void shareWebpage() {
        String title = getIntent().getStringExtra("KEY_SHARE_TITLE");
        String desp = getIntent().getStringExtra("KEY_SHARE_DESP");
        String url = getIntent().getStringExtra("KEY_SHARE_URL");

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desp;

        Bitmap thumb = null;
        // Both title and desp are dereferenced, so the caller must supply them. A keyword match in
        // either one picks the activity picture.
        if (title.contains(getString(R.string.activity_keyword)) || desp.contains(getString(R.string.activity_keyword))) {
            thumb = BitmapFactory.decodeResource(getResources(), R.drawable.activity_share);
        } else {
            thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_launcher);
        }
        // If decoding fails, nothing is sent. The bitmap is recycled right after compression
        // because only its bytes are kept.
        if (thumb != null) {
            msg.thumbData = compressThumbnail(thumb);
            thumb.recycle();

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = ShareHelper.buildTransaction("webpage");
            req.message = msg;
            // Scene defaults to SCENE_FRIEND when the extra is missing.
            req.scene = getIntent().getIntExtra("KEY_SCENE", ShareHelper.SCENE_FRIEND);
            WxApiHolder.getWxApi().sendReq(req);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            switch (getIntent().getIntExtra("KEY_SHARE_TYPE", -1)) {
                case 0:
                    final long start = System.currentTimeMillis();
                    final int scene = getIntent().getIntExtra("KEY_SCENE", ShareHelper.SCENE_FRIEND);
                    final String shareCode = getIntent().getStringExtra("KEY_FETCH_CODE");
                    final String themeId = getIntent().getStringExtra("KEY_THEME_ID");
                    final boolean original = AppConfig.isOriginalTheme(themeId);
                    // For SCENE_FRIEND, the title is always the plain image title and the summary
                    // is the plain summary. Other scenes put the combined title-summary string in
                    // both fields. Non-original themes use the not-original variants except for
                    // the friend title.
                    final String title = original ? getString((scene != ShareHelper.SCENE_FRIEND) ? R.string.share_theme_image_title_summary : R.string.share_theme_image_title) :
                            getString((scene != ShareHelper.SCENE_FRIEND) ? R.string.share_theme_image_title_summary_not_original : R.string.share_theme_image_title);
                    final String summary = original ? getString((scene == ShareHelper.SCENE_FRIEND) ? R.string.share_theme_image_summary : R.string.share_theme_image_title_summary) :
                            getString((scene == ShareHelper.SCENE_FRIEND) ? R.string.share_theme_image_summary_not_original : R.string.share_theme_image_title_summary_not_original);
                    final WXImageObject imgObj = new WXImageObject();
                    Bitmap image = null;
                    final String imagePath = PathUtils.getThemeImagePath(themeId);
                    // No share code selects the plain layouts, and a code selects the header
                    // versions that embed it. The friend scene gets the download layout; any other
                    // scene gets the share layout.
                    if (TextUtils.isEmpty(shareCode)) {
                        if (scene == ShareHelper.SCENE_FRIEND) {
                            image = ShareImageRenderer.composeDownloadImage(imagePath, getResources());
                        } else {
                            image = ShareImageRenderer.composeShareImage(imagePath, getResources());
                        }
                    } else {
                        if (scene == ShareHelper.SCENE_FRIEND) {
                            image = ShareImageRenderer.composeDownloadImageWithHeader(shareCode, imagePath, getResources());
                        } else {
                            image = ShareImageRenderer.composeShareImageWithHeader(shareCode, imagePath, getResources());
                        }
                    }
                    DebugLog.log("shareCode ->" +  shareCode);
                    if (image != null) {
                        // The full image is sent as a saved file path, while the thumbnail is a
                        // compressed copy of the same bitmap.
                        imgObj.setImagePath(ShareImageRenderer.saveShareImage(image));
                        WXMediaMessage msg = new WXMediaMessage(imgObj);
                        msg.title = title;
                        msg.description = summary;
                        msg.thumbData = compressThumbnail(image);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = ShareHelper.buildTransaction("webpage");
                        req.message = msg;
                        req.scene = scene;
                        WxApiHolder.getWxApi().sendReq(req);
                        if (imgObj.imageData != null && msg.thumbData != null) {
                            Log.i("WechatShareActivity", "image size: " + imgObj.imageData.length + " thumb size: " + msg.thumbData.length);
                        }
                        // The elapsed time covers composing, saving, compressing and sending.
                        Log.i("WechatShareActivity", "shareThemeImage cost: " + (System.currentTimeMillis() - start));
                    }
                    break;
                case 1:
                    shareWebpage();
                    break;
            }
        }
        // Runs even when there is no intent or nothing was sent.
        finish();
    }
}
