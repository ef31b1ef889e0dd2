/*
 * Feeds a horizontal list with at most seven app cells taken from the fragment's apps list,
 * followed by one trailing "more" cell. Two view types keep the more cell from being recycled as
 * an app cell. App cells keep an AppViewHolder in their view tag. They reload the icon through the
 * fragment's screenHelper only when the bound package changes, using a cache path built from the
 * icon URL's hash.
 */
package com.yy.only.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.R;
import com.yy.only.ad.model.AppModel;
import com.yy.only.utils.PathUtils;
import com.yy.only.view.hlistview.widget.AbsHListView;

final class DiscoveryAppAdapter extends BaseAdapter {
    
    final DiscoveryFragment fragment;
    
    DiscoveryAppAdapter(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }
    
    @Override
    public final int getItemViewType(int position) {
        // Only the last position is type 1, the more cell. For example, with 10 apps the count is
        // 8, so positions 0 to 6 are apps and position 7 is the more cell.
        return position == getCount() - 1 ? 1 : 0;
    }
    
    @Override
    public final int getCount() {
        // App cells are capped at seven, plus one more cell. For example, 3 apps give 4 cells, and
        // an empty apps list gives 1, showing only the more cell. This cap keeps every app
        // position below apps.size().
        return Math.min(fragment.apps.size(), 7) + 1;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 1) {
            // The more cell never changes, so it is set up only when it is inflated. A recycled
            // type-1 view is returned as it is.
            if (convertView == null) {
                convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.app_list_item_h, null);
                // Each cell is fragment.itemWidth wide and fills the list's height.
                AbsHListView.LayoutParams p = new AbsHListView.LayoutParams(fragment.itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                convertView.setLayoutParams(p);
                ImageView logoView = (ImageView) convertView.findViewById(R.id.app_logo);
                logoView.setImageResource(R.drawable.app_more);
                TextView titleView = (TextView) convertView.findViewById(R.id.app_title);
                titleView.setText(R.string.more);
            }
        } else {
            AppViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.app_list_item_h, null);
                AbsHListView.LayoutParams p = new AbsHListView.LayoutParams(fragment.itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                convertView.setLayoutParams(p);
                holder = new AppViewHolder();
                holder.logoView = (ImageView) convertView.findViewById(R.id.app_logo);
                holder.titleView = (TextView) convertView.findViewById(R.id.app_title);
                holder.newFlagView = convertView.findViewById(R.id.new_app_flag);
                convertView.setTag(holder);
            } else {
                holder = (AppViewHolder) convertView.getTag();
            }
            
            AppModel appModel = fragment.apps.get(position).appModel;
            String appIconUrl = appModel.getAppIconUrl();
            // The cache file name is the URL's hashCode appended to the icon cache directory, so
            // equal URLs map to the same file.
            String appIconPath = PathUtils.getIconCacheDir() + appIconUrl.hashCode();
            
            // The old icon is cleared before loading, so a recycled cell does not show another
            // app's icon while the new one loads. The load is skipped when the same package is
            // bound again.
            if (holder.appModel == null || !holder.appModel.getPackageName().equals(appModel.getPackageName())) {
                holder.logoView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                fragment.screenHelper.loadImage(holder.logoView, null, appIconUrl, appIconPath, true);
            }
            holder.appModel = appModel;
            
            holder.titleView.setText(appModel.getAppName());
            
            // INVISIBLE rather than GONE keeps the flag's space, so the cell layout does not shift
            // between new and old apps.
            holder.newFlagView.setVisibility(fragment.apps.get(position).isNew ? View.VISIBLE : View.INVISIBLE);
        }
        return convertView;
    }
}
