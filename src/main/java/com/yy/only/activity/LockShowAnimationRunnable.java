/*
 * Scheduled by WhatsNewPagerAdapter 1300 ms after page creation, it reveals the center lock, which
 * the adapter hid, and plays the lock-show animation. LockAnimationRunnable follows on the same
 * view.
 */
package com.yy.only.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.yy.only.R;

final class LockShowAnimationRunnable implements Runnable {
    final WhatsNewPagerAdapter adapter;
    final View view;

    LockShowAnimationRunnable(WhatsNewPagerAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void run() {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.whats_new_03_lock_show);
        // Visibility is set before the animation starts, because an animation on an invisible view
        // would not be seen.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }
}
