/*
 * Adapts the fragment's theme list for a grid and treats three cells as a row. Real themes come
 * first as type 0. When there are at most rowCount*3 themes, the count is padded to (rowCount+1)*3
 * with placeholder cells (type 1) and then blank spacers of itemHeight (type 2). Theme cells are
 * created by the fragment and bound through their ThemeViewHolder tag.
 */
package com.yy.only.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.view.FitScaleImageView;

final class ThemeListAdapter extends BaseAdapter {
    
    final int rowCount;
    final int itemHeight;
    
    final MyFragment fragment;
    
    ThemeListAdapter(MyFragment fragment, int rowCount, int itemHeight) {
        this.fragment = fragment;
        this.rowCount = rowCount;
        this.itemHeight = itemHeight;
    }
    
    @Override
    public final int getViewTypeCount() {
        return 3;
    }
    
    @Override
    public final int getItemViewType(int position) {
        // Example with rowCount 2 and 4 themes: the count is 9. Positions 0 to 3 are themes, 4 and
        // 5 are placeholders, and 6 to 8 are spacers.
        if (!fragment.themeList.isEmpty() && position >= fragment.themeList.size()) {
            if (position < rowCount * 3)
            return 1; // Placeholder item
            else
                return 2;
        } else {
            return 0; // Normal item
        }
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getCount() {
        if (!fragment.themeList.isEmpty()) {
            int count = fragment.themeList.size();
            // A list that fits in rowCount rows is padded to one extra row. A longer list is shown
            // as it is, so with rowCount 2 and 7 themes the count is 7 and there are no padding
            // cells.
            if (count <= rowCount * 3) {
                return (rowCount + 1) * 3;
            }
            return count;
        } else {
            // An empty list shows no cells at all, not even placeholders.
            return 0;
        }
    }
    
    @SuppressLint("InflateParams")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 1) {
            if (convertView == null) {
                FitScaleImageView view = new FitScaleImageView(fragment.getActivity());
                // The placeholder sizes its height from a 9:16 ratio at the full cell width.
                view.setAspectRatio(9, 16);
                view.setScaleToFit(false);
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT));
                convertView = view;
            }
        } else if (getItemViewType(position) == 2) {
            if (convertView == null) {
                // A spacer is a bare view whose only role is to take up itemHeight.
                convertView = new View(fragment.getActivity());
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        itemHeight));
            }
        } else {
            if (convertView == null) {
                // createThemeView must return a view tagged with a ThemeViewHolder, or the cast
                // below fails.
                convertView = fragment.createThemeView();
            }
    
            ThemeViewHolder holder = (ThemeViewHolder) convertView.getTag();
    
            ThemePackageModel model = fragment.themeList.get(position);
    
            // When the model is null, a recycled view keeps showing whatever it showed before.
            if (model != null) {
                String themeId = model.getThemeID();
                // Full content is rebound only when the holder shows another theme or is flagged
                // for refresh. updateThemeState still runs on every bind.
                if (holder.themeId.compareTo(themeId) != 0 || holder.needsRefresh) {
                    holder.themeId = themeId;
                    holder.needsRefresh = false;
                    
                    fragment.bindTheme(holder, model);
                }
    
                fragment.updateThemeState(holder, model);
            }
        }
        return convertView;
    }
}
