/*
 * Runs later on the What's New activity's handler and reveals one hidden page view with the item
 * animation. WhatsNewPagerAdapter schedules one of these for each item and for the text, at delays
 * from 500 to 1800 ms.
 */
package com.yy.only.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.yy.only.R;

final class ShowItemAnimationRunnable implements Runnable {
    final WhatsNewPagerAdapter adapter;
    final View view;

    ShowItemAnimationRunnable(WhatsNewPagerAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void run() {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.whats_new_03_item_animation);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }
}
