/*
 * Restores the clicked photo view to full opacity and then opens the photo-source picker. The
 * user's choice is handled by PhotoSourceListener.
 */
package com.yy.only.activity;

import com.yy.only.dialog.PickerDialog;

final class ResetAlphaRunnable implements Runnable {
    final PhotoClickListener listener;

    ResetAlphaRunnable(PhotoClickListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public final void run() {
        // The opacity is reset before the dialog is shown, so the view is back to normal while the
        // picker is open.
        this.listener.view.setAlpha(255);
        PickerDialog pickerDialog = new PickerDialog(this.listener.activity, new PhotoSourceListener(this));
        pickerDialog.show();
    }
}
