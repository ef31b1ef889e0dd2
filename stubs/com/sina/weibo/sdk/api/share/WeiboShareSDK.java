package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.constant.WBConstants;

/**
 * Stand-in for the Weibo SDK: creates the share API. A sent request is accepted and its answer
 * (ERR_OK) comes back as Weibo does it, by starting the app's activity registered for the SDK action.
 */
public class WeiboShareSDK {
	private static final String ACTION_SDK_REQ_ACTIVITY = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";
	private static final String EXTRA_ERROR_CODE = "_weibo_resp_errcode";

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new LocalWeiboShareApi();
	}

	private static final class LocalWeiboShareApi implements IWeiboShareAPI {

		@Override
		public boolean registerApp() {
			return true;
		}

		@Override
		public boolean sendRequest(Activity activity, BaseRequest request) {
			// The request's message is ignored and ERR_OK always answered, unlike the Weibo SDK,
			// which hands the post to the Weibo client.
			Intent intent = new Intent(ACTION_SDK_REQ_ACTIVITY);
			intent.setPackage(activity.getPackageName());
			intent.putExtra(EXTRA_ERROR_CODE, WBConstants.ErrorCode.ERR_OK);
			activity.startActivity(intent);
			return true;
		}

		@Override
		public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
			if (intent == null || !intent.hasExtra(EXTRA_ERROR_CODE)) {
				return false;
			}
			BaseResponse response = new BaseResponse();
			response.errCode = intent.getIntExtra(EXTRA_ERROR_CODE, WBConstants.ErrorCode.ERR_FAIL);
			handler.onResponse(response);
			return true;
		}
	}
}
