/*
 * Opens LoginActivity from the upload prompt. It passes the theme ID and the upload action under
 * the after-login schedule key, so the login screen knows which theme and action are involved.
 */
package com.yy.only.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.yy.only.activity.LoginActivity;

final class UploadLoginListener implements DialogInterface.OnClickListener {
    
    final UploadClickListener uploadListener;

    UploadLoginListener(UploadClickListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent loginIntent = new Intent(uploadListener.fragment.getActivity(), LoginActivity.class);
        loginIntent.putExtra("KEY_THEME_ID", uploadListener.themeId);
        loginIntent.putExtra("KEY_SCHEDULE_THEME_ACTION_AFTER_LOGIN",
                "ACTION_THEME_UPLOAD");
        // LoginActivity is started from the host activity with request code 8, so the result
        // reaches the activity's onActivityResult. The dialog is dismissed after the launch.
        uploadListener.fragment.getActivity().startActivityForResult(loginIntent, 8);
        dialog.dismiss();
    }
}
