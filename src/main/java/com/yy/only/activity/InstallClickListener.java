/*
 * Click listener that asks the shared DownloadManager to install the appModel that the given
 * AppDetailActivity holds when the click happens.
 */
package com.yy.only.activity;

import android.view.View;

import com.yy.only.download.DownloadManager;

final class InstallClickListener implements View.OnClickListener {
    final AppDetailActivity activity;

    InstallClickListener(AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DownloadManager.getInstance().install(activity, activity.appModel);
    }
}
