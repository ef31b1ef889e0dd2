package com.yy.only.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId,
            KeyEvent event) {
        // 3 == EditorInfo.IME_ACTION_SEARCH
        if (actionId == 3) {
            // Returning true consumes the search key; other actions return false so default
            // handling still runs.
            this.activity.performSearch();
            return true;
        }
        return false;
    }
}
