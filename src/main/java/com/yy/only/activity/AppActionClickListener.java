/*
 * Drives the action button of one app row in the discovery list. On click it reads the app's state
 * from the DownloadManager singleton and runs the matching action. States 0 and 4 start a download
 * with the progress bar reset to 0, and also send an analytics event and a download report when
 * the row's activity has fromSecondScreen set. State 1 calls startDownload again, 2 installs, 3
 * opens the app and 5 upgrades; other values do nothing. The row is then refreshed.
 */
package com.yy.only.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.ad.model.AppModel;
import com.yy.only.common.OnlyApplication;
import com.yy.only.download.DownloadManager;
import com.yy.only.report.AppReportHelper;

final class AppActionClickListener implements View.OnClickListener {
    final DiscoveryAppListAdapter adapter;
    final AppViewHolder holder;
    final AppModel model;

    AppActionClickListener(DiscoveryAppListAdapter adapter, AppViewHolder holder, AppModel model) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        AppViewHolder viewHolder = holder;
        AppModel app = model;
        switch (DownloadManager.getInstance().getState(model)) {
            case 0: {
                if (viewHolder.activity.fromSecondScreen) {
                    MobclickAgent.onEvent(OnlyApplication.getAppContext(), "download_app_by_second_screen");
                    AppReportHelper.reportDownload(app);
                }
                DownloadManager.getInstance().startDownload(app);
                // The bar is reset to 0 so the new download's progress starts from empty.
                viewHolder.progressView.setProgress(0);
            }
            break;
            case 1:
                DownloadManager.getInstance().startDownload(app);
                break;
            case 2:
                DownloadManager.getInstance().install(viewHolder.activity, app);
                break;
            case 3:
                DownloadManager.getInstance().openApp(app);
                break;
            case 4: {
                if (viewHolder.activity.fromSecondScreen) {
                    MobclickAgent.onEvent(OnlyApplication.getAppContext(), "download_app_by_second_screen");
                    AppReportHelper.reportDownload(app);
                }
                DownloadManager.getInstance().startDownload(app);
                viewHolder.progressView.setProgress(0);
            }
            break;
            case 5:
                DownloadManager.upgrade(viewHolder.activity, app);
                break;
            default:
                break;
        }

        // The state is read again instead of reusing the switch value, so the row shows the state
        // the action just produced, for example the state after startDownload.
        viewHolder.updateState(app, DownloadManager.getInstance().getState(app));
    }

}
