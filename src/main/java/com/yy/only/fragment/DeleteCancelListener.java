/*
 * Handles the cancel button of the delete-theme dialog by dismissing the dialog, which leaves the
 * theme list untouched.
 */
package com.yy.only.fragment;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
    
    final DeleteThemeClickListener clickListener;

    DeleteCancelListener(DeleteThemeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
