/*
 * Click listener that opens the app described by the AppDetailActivity's appModel, read at click
 * time, through the shared DownloadManager.
 */
package com.yy.only.activity;

import android.view.View;

import com.yy.only.download.DownloadManager;

final class LaunchClickListener implements View.OnClickListener {
    final AppDetailActivity activity;

    LaunchClickListener(AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DownloadManager.getInstance().openApp(activity.appModel);
    }
}
