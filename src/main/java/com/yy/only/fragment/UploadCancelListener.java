/*
 * Handles the refuse-login button of the upload prompt by cancelling the dialog, so neither login
 * nor upload starts.
 */
package com.yy.only.fragment;

import android.content.DialogInterface;

final class UploadCancelListener implements DialogInterface.OnClickListener {
    
    final UploadClickListener uploadListener;

    UploadCancelListener(UploadClickListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
