/*
 * Singleton that keeps the last toast it made and cancels it before showing a new one. Each toast
 * is built from the application context, so no activity is held.
 */
package com.yy.only.manager;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows one toast at a time: a new one replaces the one still showing.
 */
public final class ToastUtils {

    private static final ToastUtils INSTANCE = new ToastUtils();

    private Toast toast;

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public void show(Context context, int resId, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), resId, duration);
        toast.show();
    }
}
