/*
 * Offers three social login buttons, each a colored RoundCornerLayout bound to its own listener,
 * and receives the login result through LoginCallback. On success it stores or compares the
 * account name, refreshes app data and returns RESULT_OK. Errors and cancellations only dismiss
 * the loading state. onDestroy releases the three layouts.
 */
package com.yy.only.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.only.R;
import com.yy.only.account.AccountManager;
import com.yy.only.account.login.LoginCallback;
import com.yy.only.account.contact.AccountInfo;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.upload.ImageUploader;
import com.yy.only.utils.AppRefresher;
import com.yy.only.view.RoundCornerLayout;

public class LoginActivity extends BasicActivity implements LoginCallback {
    RoundCornerLayout wxLoginLayout;
    RoundCornerLayout qqLoginLayout;
    RoundCornerLayout xlLoginLayout;
    /**
     * Cleared in onResume after its loading is hidden, so returning to this screen never leaves a
     * spinner showing.
     */
    RoundCornerLayout loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_of_login);
        wxLoginLayout = (RoundCornerLayout) findViewById(R.id.wx_login);
        qqLoginLayout = (RoundCornerLayout) findViewById(R.id.qq_login);
        xlLoginLayout = (RoundCornerLayout) findViewById(R.id.xl_login);
        wxLoginLayout.setNormalColor("#53cc50");
        wxLoginLayout.setPressedColor("#64d660");
        qqLoginLayout.setNormalColor("#48adf5");
        qqLoginLayout.setPressedColor("#56bdf7");
        xlLoginLayout.setNormalColor("#ff7556");
        xlLoginLayout.setPressedColor("#ff8c67");
        // Each option binds its click listener first, then fills the layout's login_image and
        // login_text children.
        bindLoginOption(wxLoginLayout, R.drawable.icon_login_wx, R.string.text_of_wx_login, new WxLoginListener(this));
        bindLoginOption(qqLoginLayout, R.drawable.icon_login_qq, R.string.text_of_qq_login, new QqLoginListener(this));
        bindLoginOption(xlLoginLayout, R.drawable.icon_login_xl, R.string.text_of_xl_login, new XlLoginListener(this));
        findViewById(R.id.back).setOnClickListener(new LoginBackListener(this));
    }

    @Override
    protected void onResume() {
        if (loadingView != null) {
            loadingView.hideLoading();
            loadingView = null;
        }
        super.onResume();
    }

    private void bindLoginOption(RoundCornerLayout layout, int imageRes, int textRes, View.OnClickListener listener) {
        layout.setOnClickListener(listener);
        ImageView imageView = (ImageView) layout.findViewById(R.id.login_image);
        TextView textView = (TextView) layout.findViewById(R.id.login_text);
        textView.setText(textRes);
        imageView.setImageDrawable(getResources().getDrawable(imageRes));
    }

    @Override
    public final void onLoginSuccess() {
        // Storing null clears the saved head photo path for the new login.
        PreferenceStorage.putString("PREFS_KEY_OF_PHOTO_HEAD_PATH", null);
        dismissLoading();
        AccountInfo info = AccountManager.getInstance().getContact();
        if (info != null) {
            // The first successful login stores its account name. A later login with a different
            // account calls syncAccount with the new token and that first name, and the stored
            // name stays unchanged.
            String lastAccount = PreferenceStorage.getString("KEY_OF_LOL_ACCOUNT", "");
            if (TextUtils.isEmpty(lastAccount)) {
                PreferenceStorage.putString("KEY_OF_LOL_ACCOUNT", info.getAccountName());
            } else if (!lastAccount.equals(info.getAccountName())) {
                ImageUploader.syncAccount(AccountManager.getInstance().getTokenId(), lastAccount);
            }
        }
        AppRefresher.refresh();
        // The caller gets RESULT_OK with the same intent that started this activity.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public final void onLoginError(String details) {
        dismissLoading();
        // A null detail is logged as the text "null", and the toast's format also prints a null
        // detail as "null".
        Log.i("login", details == null ? "null" : details);
        Toast.makeText(this, String.format(getString(R.string.login_failed_str), details), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onLoginCancel() {
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qqLoginLayout != null) {
            qqLoginLayout.release();
            qqLoginLayout = null;
        }
        if (wxLoginLayout != null) {
            wxLoginLayout.release();
            wxLoginLayout = null;
        }
        if (xlLoginLayout != null) {
            xlLoginLayout.release();
            xlLoginLayout = null;
        }
    }

    /**
     * Unlike onResume, this keeps the reference, so onResume hides the loading again.
     */
    private void dismissLoading() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }
}
