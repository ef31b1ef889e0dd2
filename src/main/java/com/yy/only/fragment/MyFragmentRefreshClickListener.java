package com.yy.only.fragment;

import android.view.View;

final class MyFragmentRefreshClickListener implements View.OnClickListener {
    
    final MyFragment fragment;
    
    MyFragmentRefreshClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Forwards the refresh click to refreshThemes. The clicked view is not used.
        fragment.refreshThemes();
    }
}
