/*
 * Backs the theme list of SearchWithNoResultFragment from the fragment's themePackages. While that
 * list is empty it reports six rows drawn as placeholders with the default overlay visible. Once
 * themes arrive, each row shows a theme's small thumbnail through the fragment's imageLoader,
 * cached at that theme's thumb path. Cells are 9:16 FitScaleFrameLayouts whose views are kept in a
 * NoResultViewHolder.
 */
package com.yy.only.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yy.only.R;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.utils.PathUtils;
import com.yy.only.view.FitScaleFrameLayout;
import com.yy.only.view.ThemeListItemView;

final class NoResultThemeAdapter extends BaseAdapter
{
  final SearchWithNoResultFragment fragment;

  NoResultThemeAdapter(SearchWithNoResultFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final int getCount()
  {
    // six placeholder items are shown while no themes are loaded
    if (this.fragment.themePackages.isEmpty())
      return 6;
    return this.fragment.themePackages.size();
  }

  @Override
  public final Object getItem(int position)
  {
    // getItem returns the boxed position rather than a model, and the id is the same position.
    return Integer.valueOf(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ThemePackageModel model;
    if (this.fragment.themePackages.isEmpty())
    {
      // With no themes every row is a placeholder whatever its position, so get is never called on
      // the empty list.
      model = null;
    }
    else
    {
      model = this.fragment.themePackages.get(position);
    }
    NoResultViewHolder holder;
    if (convertView == null)
    {
      FitScaleFrameLayout cell = (FitScaleFrameLayout)LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.item_iterested_hlist_layout, null);
      cell.setAspectRatio(9, 16);
      cell.setScaleEnabled(true);
      holder = new NoResultViewHolder(this.fragment);
      holder.itemView = (ThemeListItemView)cell.findViewById(R.id.theme_list_item);
      holder.defaultView = cell.findViewById(R.id.theme_list_item_default);
      cell.setTag(holder);
      convertView = cell;
    }
    else
    {
      holder = (NoResultViewHolder)convertView.getTag();
    }
    if (model != null)
    {
      // clearAnimation stops any animation still running on a recycled view, and a light-grey fill
      // stands in until the thumbnail loads.
      holder.itemView.clearAnimation();
      holder.itemView.setImageDrawable(new ColorDrawable(Color.parseColor("#f3f3f3")));
      this.fragment.imageLoader.display(holder.itemView, null, model.getSmallThumbUrl(), PathUtils.getThumbPath(model.getThemeID()), true);
      // The default overlay is hidden once real data exists.
      holder.defaultView.setVisibility(View.GONE);
      holder.itemView.setThemeModel(model);
    } else {
      // Placeholder state uses the pressed-button background and shows the default view.
      holder.itemView.setBackgroundResource(R.drawable.btn_wp_more_pressed);
      holder.defaultView.setVisibility(View.VISIBLE);
    }
    return convertView;
  }
}
