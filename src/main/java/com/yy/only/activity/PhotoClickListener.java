/*
 * Avatar tap feedback: sets the avatar's alpha to 128 of 255, then after 100 ms runs
 * ResetAlphaRunnable, which gets this listener and through it the activity and view.
 */
package com.yy.only.activity;

import android.view.View;
import android.widget.ImageView;

/** Avatar tap: dims the avatar briefly, then ResetAlphaRunnable offers camera or gallery. */
final class PhotoClickListener implements View.OnClickListener {
    final PersonalProfileActivity activity;
    final ImageView view;

    PhotoClickListener(PersonalProfileActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.setAlpha(128);
        view.postDelayed(new ResetAlphaRunnable(this), 100L);
    }
}
