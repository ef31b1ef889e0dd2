/*
 * Runs the activity's search when the keyboard's search action fires.
 */
package com.yy.only.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId,
            KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.activity.performSearch();
            // Returning true marks the search action as handled. Any other action returns false,
            // so the editor's default handling still applies.
            return true;
        }
        return false;
    }
}
