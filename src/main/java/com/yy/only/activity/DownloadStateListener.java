/*
 * Listens to DownloadManager changes for any app. When the changed app has the same package as the
 * one AppDetailActivity shows, it reruns itself on the UI thread to refresh the view state.
 */
package com.yy.only.activity;

import com.yy.only.ad.model.AppModel;
import com.yy.only.download.DownloadListener;
import com.yy.only.download.DownloadManager;

/** Maps the shown app's download state to the view state as onResume does. */
final class DownloadStateListener implements DownloadListener, Runnable {
    final AppDetailActivity activity;

    DownloadStateListener(AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadChanged(AppModel app) {
        // Changes with a null app or another package are ignored; runOnUiThread moves the update
        // to the main thread whatever thread reported the change.
        if (app != null && app.getPackageName().equals(activity.appModel.getPackageName())) {
            activity.runOnUiThread(this);
        }
    }

    @Override
    public final void run() {
        int state = DownloadManager.getInstance().getState(activity.appModel);
        // Manager state 2 becomes view state 3, 0 stays 0, 4 becomes 2, and every other state
        // becomes 1.
        activity.updateDownloadState(state == 2 ? 3 : state == 0 ? 0 : state == 4 ? 2 : 1);
    }
}
