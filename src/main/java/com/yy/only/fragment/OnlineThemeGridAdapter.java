/*
 * Renders the fragment's themeList as 9:16 thumbnail cells in the online grid. It reads the
 * fragment's list directly, so the fragment's change notification is what makes new pages appear.
 * Each cell's tap goes back to the fragment through a listener that carries the cell's position.
 */
package com.yy.only.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yy.only.R;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ScreenHelper;
import com.yy.only.view.FitScaleFrameLayout;
import com.yy.only.view.ThemeListItemView;

/**
 * Cells of an online theme grid: the small thumbnail in 9:16; a tap goes to the fragment.
 */
final class OnlineThemeGridAdapter extends BaseAdapter {

    final OnlineThemeGridListFragment fragment;
    private final ScreenHelper imageLoader = new ScreenHelper();

    OnlineThemeGridAdapter(OnlineThemeGridListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.themeList.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.themeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new cell is inflated and set up; a recycled cell keeps its ratio, its scaling and
        // its hidden default image.
        if (convertView == null) {
            FitScaleFrameLayout cell = (FitScaleFrameLayout) LayoutInflater.from(fragment.getActivity())
                    .inflate(R.layout.item_iterested_hlist_layout, parent, false);
            cell.setAspectRatio(9, 16);
            cell.setScaleEnabled(true);
            cell.findViewById(R.id.theme_list_item_default).setVisibility(View.GONE);
            convertView = cell;
        }
        ThemePackageModel model = fragment.themeList.get(position);
        ThemeListItemView itemView = (ThemeListItemView) convertView.findViewById(R.id.theme_list_item);
        // Clears the old image first, so a recycled cell doesn't show the previous theme while the
        // small thumbnail loads, cached at the theme's thumb path.
        itemView.setImageDrawable(null);
        imageLoader.display(itemView, null, model.getSmallThumbUrl(), PathUtils.getThumbPath(model.getThemeID()), true);
        itemView.setThemeModel(model);
        // The listener is replaced on every bind, so a recycled cell reports its current position.
        convertView.setOnClickListener(new OnlineThemeClickListener(fragment, position));
        return convertView;
    }
}
