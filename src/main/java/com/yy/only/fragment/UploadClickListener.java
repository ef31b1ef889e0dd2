/*
 * Starts a cloud upload of one theme when clicked. For a logged-in user, the theme goes to the
 * account's ThemeSyncManager with an UploadCloudCallback, and its cell switches to the uploading
 * state. Otherwise, a dialog offers login, where UploadLoginListener reads this listener's
 * fragment and theme ID, and UploadCancelListener closes the prompt.
 */
package com.yy.only.fragment;

import android.view.View;

import com.yy.only.R;
import com.yy.only.account.AccountManager;
import com.yy.only.account.sync.ThemeSyncManager;
import com.yy.only.account.login.LoginManager;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.utils.DialogBuilder;

final class UploadClickListener implements View.OnClickListener {

    final ThemePackageModel model;
    final ThemeViewHolder holder;
    final String themeId;
    
    final MyFragment fragment;
    
    UploadClickListener(MyFragment fragment, ThemePackageModel model, ThemeViewHolder holder, String themeId) {
        this.fragment = fragment;
        this.model = model;
        this.holder = holder;
        this.themeId = themeId;
    }

    @Override
    public final void onClick(View v) {
        if (LoginManager.getInstance().isLoggedIn()) {
            ThemeSyncManager themeSyncManager = AccountManager.getInstance()
                    .getThemeSync();
            // Without a sync manager nothing happens: there is no upload, no change to the cell
            // and no prompt.
            if (themeSyncManager != null) {
                themeSyncManager.uploadTheme(model, new UploadCloudCallback(fragment));
                // The cell shows the uploading state and hides its overlay as soon as the upload
                // is handed off, before any result arrives.
                holder.itemView.setUploading(true);
                holder.overlayView.setVisibility(View.INVISIBLE);
            }
        } else {
            DialogBuilder builder = new DialogBuilder(fragment.getActivity());
            builder.setMessage(fragment.getString(R.string.login_for_upload_cloud))
                    .setPositiveButton(fragment.getString(R.string.login_now),
                            new UploadLoginListener(this))
                    .setNegativeButton(fragment.getString(R.string.refuse_login),
                            new UploadCancelListener(this)).setStyle(0);
            builder.create().show();
        }
    }
}
