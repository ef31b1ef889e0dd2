/*
 * Receives Weibo share responses and rebroadcasts them with the same action and codes as
 * QQShareListener: 0 success, 1 cancel, 2 failure. A response may come in the launching intent,
 * which is handled only when its action is the SDK request action, or in a later intent through
 * onNewIntent. onResponse finishes the activity after each response it gets.
 */
package com.yy.only.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;

public class WeiboShareResultActivity extends Activity implements IWeiboHandler.Response {

    private IWeiboShareAPI weiboApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("WeiboShareResultActivity", "onCreate");
        super.onCreate(savedInstanceState);
        weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        weiboApi.registerApp();
        Intent intent = getIntent();
        // Other launch actions are ignored, and the activity stays open until a response arrives
        // through onNewIntent.
        if ("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY".equals(intent.getAction())) {
            weiboApi.handleWeiboResponse(intent, this);
        }
    }

    @Override
    protected void onDestroy() {
        Log.i("WeiboShareResultActivity", "onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i("WeiboShareResultActivity", "onNewIntent: " + intent.toString());
        super.onNewIntent(intent);
        // Each new intent is passed to the SDK, which calls onResponse on this activity.
        weiboApi.handleWeiboResponse(intent, this);
    }

    private void sendShareResult(int resultCode) {
        Intent intent = new Intent("com.yy.only.ACTION_SHARE_RESULT");
        intent.putExtra("KEY_SHARE_RESULT_CODE", resultCode);
        sendBroadcast(intent);
    }

    @Override
    public void onResponse(BaseResponse response) {
        String message = "";
        switch (response.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                message = "WBConstants.ErrorCode.ERR_OK";
                sendShareResult(0);
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                message = "WBConstants.ErrorCode.ERR_CANCEL";
                sendShareResult(1);
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                message = "WBConstants.ErrorCode.ERR_FAIL";
                sendShareResult(2);
                break;
            // Unlisted codes broadcast nothing and log an empty message, but still finish.
            default:
                break;
        }
        Log.i("WeiboShareResultActivity", message);
        finish();
    }
}
