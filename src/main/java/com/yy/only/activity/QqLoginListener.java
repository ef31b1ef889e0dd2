/*
 * Keeps the tapped button as the activity's loadingView and starts its loading display, then asks
 * LoginManager for a QQ login, passing the activity as both context and callback.
 */
package com.yy.only.activity;

import android.view.View;

import com.yy.only.account.login.LoginManager;
import com.yy.only.view.RoundCornerLayout;

// Starts the QQ login; the activity hears the outcome as the LoginCallback.
final class QqLoginListener implements View.OnClickListener {
    final LoginActivity activity;

    QqLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The cast requires the tapped view to be a RoundCornerLayout.
        activity.loadingView = (RoundCornerLayout) v;
        activity.loadingView.showLoading();
        LoginManager.getInstance().login(LoginManager.TYPE_QQ, activity, activity);
    }
}
