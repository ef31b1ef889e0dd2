/*
 * Receives the Tencent SDK's outcome for a Qzone share and turns it into an app-wide broadcast
 * carrying a result code: 0 for complete, 1 for cancel, 2 for error. One lazily created instance
 * is handed to every shareToQzone call in QQShareActivity. Only success also notifies
 * ThemeShareTracker.
 */
package com.yy.only.share;

import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.yy.only.common.OnlyApplication;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.ThemeShareTracker;

public final class QQShareListener implements IUiListener {
    private static QQShareListener instance = null;

    /**
     * synchronized stops two threads from each creating an instance on first use.
     */
    public static synchronized QQShareListener getInstance() {
        if (instance == null) {
            instance = new QQShareListener();
        }
        return instance;
    }

    /**
     * Sent through the application context, so it still works after the sharing activity has
     * finished. Receivers match the action string and read the code extra.
     */
    private static void sendResultBroadcast(int result) {
        final Intent it = new Intent("com.yy.only.ACTION_SHARE_RESULT");
        it.putExtra("KEY_SHARE_RESULT_CODE", result);
        OnlyApplication.getContext().sendBroadcast(it);
    }

    @Override
    public final void onComplete(Object response) {
        DebugLog.log("QQShareResult:success");
        ThemeShareTracker.getInstance().onShareSuccess();
        sendResultBroadcast(0);
    }

    @Override
    public final void onError(UiError error) {
        // If error is null, only the prefix is logged.
        DebugLog.log("QQShareResult:error,"+(error == null ? "" : error.errorMessage));
        sendResultBroadcast(2);
    }

    @Override
    public final void onCancel() {
        DebugLog.log("QQShareResult:cancel");
        sendResultBroadcast(1);
    }
}
