package com.yy.only.activity;

import com.yy.only.ad.model.AppModel;
import com.yy.only.download.DownloadListener;
import com.yy.only.download.DownloadManager;

/**
 * Follows the shown app's download and maps the manager's state to the view state as onResume
 * does: 2 install, 0 download, 4 failed, anything else in progress.
 */
final class DownloadStateListener implements DownloadListener, Runnable {
    final AppDetailActivity activity;

    DownloadStateListener(AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadChanged(AppModel app) {
        if (app != null && app.getPackageName().equals(activity.appModel.getPackageName())) {
            activity.runOnUiThread(this);
        }
    }

    @Override
    public final void run() {
        int state = DownloadManager.getInstance().getState(activity.appModel);
        activity.updateDownloadState(state == 2 ? 3 : state == 0 ? 0 : state == 4 ? 2 : 1);
    }
}
