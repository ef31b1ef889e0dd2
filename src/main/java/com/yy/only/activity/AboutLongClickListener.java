/*
 * Forwards a long press on any view it is set on to AboutActivity.handleLongClick and always
 * consumes the event.
 */
package com.yy.only.activity;

import android.view.View;

final class AboutLongClickListener implements View.OnLongClickListener {
    final AboutActivity activity;

    AboutLongClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public final boolean onLongClick(View v) {
        activity.handleLongClick();
        return true;
    }
}
