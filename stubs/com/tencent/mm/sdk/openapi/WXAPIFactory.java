package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.yy.only.backend.SignInStandIn;

/**
 * Stand-in for the WeChat SDK: creates the API object. Shares are accepted as sent; a sign-in request is
 * answered to the handler given to handleIntent, on the main looper, with a code stable on this device
 * (outcome per JVM property stub.signin).
 */
public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new LocalWXApi(context.getApplicationContext());
	}

	private static final class LocalWXApi implements IWXAPI {
		private final Context context;
		private IWXAPIEventHandler handler;

		LocalWXApi(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler eventHandler) {
			// The intent is ignored and only the handler kept, unlike the WeChat SDK, which reads
			// the answer from the intent WeChat sent; sign-in answers arriving with no handler
			// kept are dropped.
			handler = eventHandler;
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (req instanceof SendMessageToWX.Req) {
				SendMessageToWX.Req share = (SendMessageToWX.Req) req;
				Log.i("WXAPI", "message " + share.transaction + " sent to scene " + share.scene);
				return true;
			}
			if (!(req instanceof SendAuth.Req)) {
				return false;
			}
			final SendAuth.Resp resp = new SendAuth.Resp();
			String outcome = SignInStandIn.outcome();
			if ("cancel".equals(outcome)) {
				resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
			} else if ("error".equals(outcome)) {
				resp.errCode = BaseResp.ErrCode.ERR_COMM;
			} else {
				resp.code = SignInStandIn.deviceToken(context, "wx");
			}
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (handler != null) {
						handler.onResp(resp);
					}
				}
			});
			return true;
		}
	}
}
