/*
 * Handles the token refresh reply: status 300 logs the user out through LoginManager, while any
 * other status, a null body or a request error leaves the token as it is.
 */
package com.yy.only.account;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Listener;
import com.yy.only.account.login.LoginManager;

import org.json.JSONObject;

final class TokenRefreshCallback extends Listener {
    final AccountManager manager;

    TokenRefreshCallback(AccountManager accountManager) {
        this.manager = accountManager;
    }

    @Override
    public void onSuccess(Object response) {
        JSONObject json = (JSONObject) response;
        if (json != null) {
            Log.i("contact", "refreshToken response:" + json);
            try {
                // A missing status field throws JSONException, which is only printed, so nothing
                // changes.
                int status = json.getInt("status");
                if (status == 300) {
                    LoginManager.getInstance().logout();
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(NetroidError error) {
    }
}
