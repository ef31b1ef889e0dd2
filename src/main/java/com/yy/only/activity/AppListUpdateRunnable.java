/*
 * Runs on the UI thread after AppLoaderThread has filled the app list. It installs a fresh adapter
 * over that list and swaps the loading indicator for the list view.
 */
package com.yy.only.activity;

import android.view.View;

final class AppListUpdateRunnable implements Runnable {
    final AppLoaderThread owner;

    AppListUpdateRunnable(AppLoaderThread appLoaderThread) {
        this.owner = appLoaderThread;
    }

    @Override
    public final void run() {
        owner.activity.adapter = new AppListAdapter(owner.activity);
        owner.activity.listView.setAdapter(owner.activity.adapter);
        owner.activity.adapter.notifyDataSetChanged();
        owner.activity.loadingView.setVisibility(View.GONE);
        owner.activity.listView.setVisibility(View.VISIBLE);
    }
}
