/*
 * Posted by WhatsNewPagerAdapter on the activity's handler 1700 ms after a page is built. It makes
 * the center lock visible and starts the lock animation on it, 400 ms after
 * LockShowAnimationRunnable starts the show animation on the same view.
 */
package com.yy.only.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.yy.only.R;

final class LockAnimationRunnable implements Runnable {
    final WhatsNewPagerAdapter adapter;
    final View view;

    LockAnimationRunnable(WhatsNewPagerAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void run() {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.whats_new_03_lock_animation);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }
}
