package com.yy.only.activity;

import android.content.Intent;
import android.view.View;

import com.yy.only.R;

/**
 * Handles the What's New go button. It opens MyActivity with the jump_in and jump_out transitions
 * and finishes the What's New activity, so back does not return to it.
 */
final class WhatsNewGoClickListener implements View.OnClickListener {
    final WhatsNewPagerAdapter adapter;
    final View view;

    WhatsNewGoClickListener(WhatsNewPagerAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, MyActivity.class);
        // The button is disabled first so a second tap before finish cannot start MyActivity
        // twice.
        view.setEnabled(false);
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(R.anim.jump_in, R.anim.jump_out);
        adapter.activity.finish();
    }
}
