/*
 * Forwards a click on the action view to MyFragment.onActionClick, ignoring which view was
 * clicked.
 */
package com.yy.only.fragment;

import android.view.View;

final class MyFragmentActionClickListener implements View.OnClickListener {
    
    final MyFragment fragment;
    
    MyFragmentActionClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onActionClick();
    }
}
