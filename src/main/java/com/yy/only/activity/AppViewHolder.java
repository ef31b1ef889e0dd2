/*
 * Holds the views of one app list row together with the app last bound to it, so that rows can be
 * reused without looking their views up again. updateState maps a download state from 0 to 5 to a
 * button label and to whether the progress views show.
 */
package com.yy.only.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.R;
import com.yy.only.ad.model.AppModel;
import com.yy.only.download.DownloadManager;
import com.yy.only.view.ProgressView;

/** Views of one app list row and the app bound to it. */
final class AppViewHolder {
    // Button labels for the states 0 download, 1 downloading, 2 install, 3 open, 4 retry, 5 update.
    private static final int[] ACTION_TEXTS = {R.string.app_action_download, R.string.app_action_downloading,
            R.string.app_action_install, R.string.app_action_open, R.string.app_action_retry, R.string.app_action_update};

    /**
     * The owning list screen, passed in by the adapter when it creates the row.
     */
    final AppListActivity activity;
    ImageView appImage;
    TextView appName;
    TextView appSize;
    View downloadDetail;
    ProgressView progressView;
    Button actionButton;
    /**
     * The app last bound to this row, or null before the first bind; the adapter compares its
     * package name with the next app's to decide whether to reload the image.
     */
    AppModel model;

    AppViewHolder(AppListActivity activity) {
        this.activity = activity;
    }

    // The download detail with its progress shows only while downloading.
    final void updateState(AppModel app, int state) {
        // The state indexes ACTION_TEXTS directly, so a state outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException.
        actionButton.setText(ACTION_TEXTS[state]);
        downloadDetail.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        progressView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        if (state == 1) {
            // Progress is read once per call, so the bar only moves when updateState runs again.
            progressView.setProgress(DownloadManager.getInstance().getProgress(app));
        }
    }
}
