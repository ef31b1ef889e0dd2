/*
 * Handles the download button of AppDetailActivity. It upgrades the shown app when its manager
 * state is 5 and otherwise starts a download, then sets the view to the downloading state 1 right
 * away.
 */
package com.yy.only.activity;

import android.view.View;

import com.yy.only.download.DownloadManager;

final class DownloadClickListener implements View.OnClickListener {
    final AppDetailActivity activity;

    DownloadClickListener(AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // State 5 means an installed app has an update.
        if (DownloadManager.getInstance().getState(activity.appModel) == 5) {
            DownloadManager.upgrade(activity, activity.appModel);
        } else {
            DownloadManager.getInstance().startDownload(activity.appModel);
        }
        // Set before any download callback arrives, so the button changes as soon as it is tapped.
        activity.updateDownloadState(1);
    }
}
