/*
 * Handles the confirm button of the delete-theme dialog. It looks up the theme at the position
 * captured by DeleteThemeClickListener, passes it to MyFragment.deleteTheme, and then dismisses
 * the dialog.
 */
package com.yy.only.fragment;

import android.content.DialogInterface;

import com.yy.only.diy.model.ThemePackageModel;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    
    final DeleteThemeClickListener clickListener;

    DeleteConfirmListener(DeleteThemeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The position was fixed when the dialog opened. If the list is now shorter, nothing is
        // deleted, but the dialog still closes.
        if (clickListener.position < clickListener.fragment.themeList.size()) {
            ThemePackageModel model = clickListener.fragment.themeList.get(clickListener.position);
            MyFragment.deleteTheme(model);
        }
        
        dialog.dismiss();
    }
}
