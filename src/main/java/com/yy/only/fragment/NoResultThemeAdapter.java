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

/**
 * Theme grid shown when a search finds nothing. It shows placeholder cells until themePackages has
 * data.
 */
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
  public final Object getItem(int paramInt)
  {
    // Items are just positions. getView reads the model straight from the fragment's list.
    return Integer.valueOf(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ThemePackageModel localThemePackageModel;
    // An empty list makes every cell a placeholder, one for each of the six counted rows.
    if (this.fragment.themePackages.isEmpty())
    {
      localThemePackageModel = null;
    }
    else
    {
      localThemePackageModel = (ThemePackageModel)this.fragment.themePackages.get(paramInt);
    }
    NoResultViewHolder localNoResultViewHolder;
    // A new cell gets its aspect ratio and scaling set once, and its views are kept in a
    // NoResultViewHolder tag. Recycled cells reuse them.
    if (paramView == null)
    {
      FitScaleFrameLayout localFitScaleFrameLayout = (FitScaleFrameLayout)LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.item_iterested_hlist_layout, null);
      localFitScaleFrameLayout.setAspectRatio(9, 16);
      localFitScaleFrameLayout.setScaleEnabled(true);
      localNoResultViewHolder = new NoResultViewHolder(this.fragment);
      localNoResultViewHolder.itemView = ((ThemeListItemView)localFitScaleFrameLayout.findViewById(R.id.theme_list_item));
      localNoResultViewHolder.defaultView = localFitScaleFrameLayout.findViewById(R.id.theme_list_item_default);
      localFitScaleFrameLayout.setTag(localNoResultViewHolder);
      paramView = localFitScaleFrameLayout;
    }
    else
    {
      localNoResultViewHolder = (NoResultViewHolder)paramView.getTag();
    }
    if (localThemePackageModel != null)
    {
      // The cell is reset to a flat #f3f3f3 fill before it goes to the image loader, so a recycled
      // cell drops its previous image.
      localNoResultViewHolder.itemView.clearAnimation();
      localNoResultViewHolder.itemView.setImageDrawable(new ColorDrawable(Color.parseColor("#f3f3f3")));
      this.fragment.imageLoader.display(localNoResultViewHolder.itemView, null, localThemePackageModel.getSmallThumbUrl(), PathUtils.getThumbPath(localThemePackageModel.getThemeID()), true);
      // 8 is View.GONE: the default overlay is hidden once real data exists.
      localNoResultViewHolder.defaultView.setVisibility(8);
      localNoResultViewHolder.itemView.setThemeModel(localThemePackageModel);
    } else {
      // Placeholder state uses the pressed-button background, and 0 (View.VISIBLE) shows the
      // default view.
      localNoResultViewHolder.itemView.setBackgroundResource(R.drawable.btn_wp_more_pressed);
      localNoResultViewHolder.defaultView.setVisibility(0);
    }
    return paramView;
  }
}
