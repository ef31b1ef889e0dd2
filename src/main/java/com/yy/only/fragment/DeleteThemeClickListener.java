/*
 * Opens a delete confirmation dialog when a theme's delete control is clicked.
 * DeleteConfirmListener reads the stored position and fragment to pick the theme to delete, and
 * DeleteCancelListener only closes the dialog.
 */
package com.yy.only.fragment;

import android.view.View;

import com.yy.only.R;
import com.yy.only.utils.DialogBuilder;

final class DeleteThemeClickListener implements View.OnClickListener {
    
    /**
     * This is an index into fragment.themeList, taken when the listener was created rather than
     * when the click happens.
     */
    final int position;
    
    final MyFragment fragment;
    
    DeleteThemeClickListener(MyFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        DialogBuilder builder = new DialogBuilder(fragment.getActivity());
        builder.setMessage(fragment.getString(R.string.delete_theme_tips));

        builder.setPositiveButton(fragment.getString(R.string.delete), new DeleteConfirmListener(this));

        builder.setNegativeButton(fragment.getString(R.string.cancel),
                new DeleteCancelListener(this)).setStyle(1);

        builder.create().show();
    }
}
