/*
 * Wraps an AlertDialog.Builder, forwarding each setter and returning itself for chaining, while
 * the style is kept in its own field. create picks the positive button's text colour from it: 1
 * gets one colour, and any other value, including the default 0, gets the other.
 */
package com.yy.only.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

/**
 * A message dialog with two buttons. Style 0 shows the positive button as the main action, style 1 as a
 * destructive one.
 */
public class DialogBuilder {

    private final AlertDialog.Builder builder;

    private int style;

    public DialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public DialogBuilder applyDefaultStyle() {
        return setStyle(0);
    }

    public DialogBuilder setStyle(int style) {
        this.style = style;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public Dialog create() {
        final AlertDialog dialog = builder.create();
        // The colour is fixed here, so calling setStyle after create does not change a dialog
        // already built.
        final int color = style == 1 ? Color.parseColor("#E53935") : Color.parseColor("#49B3FF");
        // AlertDialog buttons exist only once the dialog is shown, so the colour is set in the
        // show listener; only the positive button is recoloured.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
            }
        });
        return dialog;
    }
}
