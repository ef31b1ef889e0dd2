/*
 * Click listener for the login screen's back control; it only finishes the LoginActivity it was
 * built with.
 */
package com.yy.only.activity;

import android.view.View;

final class LoginBackListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginBackListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
