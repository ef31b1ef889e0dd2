/*
 * Restarts the download of the AppDetailActivity's appModel and at once sets the screen's download
 * state to 1, without waiting for any progress report.
 */
package com.yy.only.activity;

import android.view.View;

import com.yy.only.download.DownloadManager;

final class RetryClickListener implements View.OnClickListener {
    final AppDetailActivity activity;

    RetryClickListener(AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DownloadManager.getInstance().startDownload(activity.appModel);
        activity.updateDownloadState(1);
    }
}
