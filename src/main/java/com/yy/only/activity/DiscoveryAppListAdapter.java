/*
 * Adapter for AppListActivity's app list. Each row reads its app from activity.apps and loads the
 * app's background image through activity.imageLoader into a file named by the URL's hash. It
 * shows the name, the size in MB and the download state from DownloadManager, and wires the action
 * button to an AppActionClickListener. Row views are cached in an AppViewHolder kept as the row's
 * tag, and the holder's model field remembers the bound app so the image is not reloaded for the
 * same package.
 */
package com.yy.only.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.R;
import com.yy.only.ad.model.AppModel;
import com.yy.only.download.DownloadManager;
import com.yy.only.utils.PathUtils;
import com.yy.only.view.FitScaleFrameLayout;
import com.yy.only.view.ProgressView;

final class DiscoveryAppListAdapter extends BaseAdapter {

    /**
     * Supplies the app list and the image loader; getCount and getView read activity.apps on every
     * call, so changes to that list need notifyDataSetChanged.
     */
    final AppListActivity activity;

    DiscoveryAppListAdapter(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.apps.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the AppModel; callers must look the model up in activity.apps.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder viewHolder;
        // New rows are inflated with a fixed 86:35 aspect ratio, and their views are cached in the
        // tag for reuse.
        if (convertView == null) {
            // Inflated against the parent without attaching it, so the parent's layout params
            // apply.
            FitScaleFrameLayout view = (FitScaleFrameLayout) LayoutInflater.from(activity).inflate(R.layout.app_list_item_new, parent, false);
            view.setFitEnabled(false);
            view.setRatio(86, 35);
            viewHolder = new AppViewHolder(activity);
            viewHolder.appImage = (ImageView) view.findViewById(R.id.app_image);

            viewHolder.appName = (TextView) view.findViewById(R.id.app_name);
            viewHolder.appSize = (TextView) view.findViewById(R.id.app_size);
            viewHolder.downloadDetail = view.findViewById(R.id.app_download_detail);
            viewHolder.progressView = (ProgressView) view.findViewById(R.id.app_download_progress);

            viewHolder.actionButton = (Button) view.findViewById(R.id.app_action);
            view.setTag(viewHolder);
            convertView = view;
        } else {
            // A recycled row always carries a holder, because every row this adapter creates gets
            // one set as its tag.
            viewHolder = (AppViewHolder) convertView.getTag();
        }

        AppModel app = activity.apps.get(position);

        String imageUrl = app.getAppBgImage();
        // The image is reloaded only when the row shows a different package, so rebinding the same
        // app does not flicker. With an empty URL the image view stays clear.
        if (viewHolder.model == null || !viewHolder.model.getPackageName().equals(app.getPackageName())) {
            // Clears the recycled row's old image with transparent color while the new image
            // loads.
            viewHolder.appImage.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!TextUtils.isEmpty(imageUrl)) {
                // The cache file name is the URL's hashCode, so it may be negative, for example
                // "-12345".
                activity.imageLoader.load(viewHolder.appImage, null, imageUrl, PathUtils.getAppImageDir() + imageUrl.hashCode(), true);
            }
        }
        // Stored after the image check, so the next bind compares against this app.
        viewHolder.model = app;

        viewHolder.appName.setText(app.getAppName());
        // Converts bytes to MB with two decimals; for example, 5242880 bytes shows as 5.00MB.
        viewHolder.appSize.setText(String.format("%.2fMB", 1.0 * app.getAppSize() / 1024 / 1024));
        // The current download state picks the button text and whether progress shows; for
        // example, state 1 shows the progress bar filled from the manager's progress.
        viewHolder.updateState(app, DownloadManager.getInstance().getState(app));
        // A new listener is set on every bind so the click acts on this row's current app.
        viewHolder.actionButton.setOnClickListener(new AppActionClickListener(this, viewHolder, app));

        // Returns the recycled or newly inflated row, now bound to the app at this position.
        return convertView;
    }
}
