/*
 * Wraps a grid fragment's refresh button and its progress view. A tap starts fragment.refresh and
 * shows progress, and further taps are ignored until onRefreshComplete clears the state.
 */
package com.yy.only.fragment;

import android.view.View;

/**
 * The refresh button of a theme grid with its progress indicator, shown until the refresh ends.
 */
final class RefreshControl implements View.OnClickListener {

    final OnlineThemeGridListFragment fragment;
    final View progressView;
    private boolean refreshing;

    RefreshControl(OnlineThemeGridListFragment fragment, View button, View progressView) {
        this.fragment = fragment;
        this.progressView = progressView;
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Guards against a second refresh while one is running.
        if (!refreshing) {
            refreshing = true;
            progressView.setVisibility(View.VISIBLE);
            fragment.refresh();
        }
    }

    boolean isRefreshing() {
        return refreshing;
    }

    void onRefreshComplete() {
        refreshing = false;
        progressView.setVisibility(View.GONE);
    }
}
