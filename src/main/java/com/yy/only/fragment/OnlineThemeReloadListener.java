/*
 * Calls the fragment's reload when its view is clicked; the clicked view itself is not read.
 */
package com.yy.only.fragment;

import android.view.View;

final class OnlineThemeReloadListener implements View.OnClickListener {
    
    final OnlineThemeGridListFragment fragment;

    OnlineThemeReloadListener(OnlineThemeGridListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.reload();
    }
}
