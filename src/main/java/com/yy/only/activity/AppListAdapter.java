/*
 * Turns the activity's lockScreenApps list into rows that show each application's label and icon.
 * It reads the list live on every call rather than keeping a copy, so the list must be filled
 * before the adapter is used, as AppListUpdateRunnable does.
 */
package com.yy.only.activity;

import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.R;

final class AppListAdapter extends BaseAdapter {
    final CloseOtherLockScreenActivity activity;

    AppListAdapter(CloseOtherLockScreenActivity closeOtherLockScreenActivity) {
        activity = closeOtherLockScreenActivity;
    }

    @Override
    public final int getCount() {
        // A null list yields zero rows.
        return activity.lockScreenApps == null ? 0 : activity.lockScreenApps.size();
    }

    @Override
    public final Object getItem(int position) {
        // Items are identified by position alone; getItem returns the position, not the
        // application.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so every view below is rebound each time, icon visibility
        // included.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.other_lockscreen_list_item,
                    null);
        }
        // The application comes straight from the list by position, in step with the
        // position-based ids.
        ApplicationInfo applicationInfo = activity.lockScreenApps.get(position);
        TextView textview = (TextView) convertView.findViewById(R.id.cola_item_app_name);
        textview.setText(applicationInfo.loadLabel(activity.getPackageManager()));
        ImageView imageview = (ImageView) convertView.findViewById(R.id.cola_item_app_icon);
        imageview.setImageDrawable(applicationInfo.loadIcon(activity.getPackageManager()));
        imageview.setVisibility(View.VISIBLE);
        return convertView;
    }
}
