/*
 * When run, shows the soft keyboard for the given view through the activity's input method
 * manager, with no flags.
 */
package com.yy.only.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowSoftInputRunnable implements Runnable {
    final BasicActivity activity;
    final View view;

    ShowSoftInputRunnable(BasicActivity basicActivity, View view) {
        this.activity = basicActivity;
        this.view = view;
    }

    @Override
    public final void run() {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }
}
