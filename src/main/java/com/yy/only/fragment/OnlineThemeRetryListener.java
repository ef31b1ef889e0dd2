/*
 * Calls the fragment's reload on click, the same action that OnlineThemeReloadListener performs.
 */
package com.yy.only.fragment;

import android.view.View;

final class OnlineThemeRetryListener implements View.OnClickListener {
    
    final OnlineThemeGridListFragment fragment;

    OnlineThemeRetryListener(OnlineThemeGridListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.reload();
    }
}
