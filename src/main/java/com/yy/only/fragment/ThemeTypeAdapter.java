/*
 * Lists theme categories for ThemeTypeListFragment as FitScaleImageView rows. Rows after the two
 * fixed drawable rows each show the icon of one entry in the fragment's types list, loaded by the
 * fragment's imageLoader. Positions are therefore offset by two against types.
 */
package com.yy.only.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.yy.only.R;
import com.yy.only.diy.model.ThemeTypeModel;
import com.yy.only.utils.PathUtils;
import com.yy.only.view.FitScaleImageView;

final class ThemeTypeAdapter extends BaseAdapter
{
  final ThemeTypeListFragment fragment;

  ThemeTypeAdapter(ThemeTypeListFragment fragment)
  {
    this.fragment = fragment;
  }

  // the first two rows are the fixed top list and recent hot entries
  @Override
  public final int getCount()
  {
    // For example, five types give seven rows, and an empty list still gives the two fixed rows.
    return 2 + this.fragment.types.size();
  }

  @Override
  public final Object getItem(int position)
  {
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
    FitScaleImageView imageView = null;
    // Only a FitScaleImageView is reused. A new view gets fixed proportions and FIT_XY scaling,
    // with full width and wrapped height.
    if (convertView instanceof FitScaleImageView)
      imageView = (FitScaleImageView)convertView;
    if (convertView == null)
    {
      imageView = (FitScaleImageView)LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.theme_type_list_item, null);
      imageView.setScaleEnabled(false);
      imageView.setAspectRatio(342, 188);
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
      convertView = imageView;
    }
    if (position == 0) {
      imageView.setImageResource(R.drawable.top_list);
    } else if (position == 1) {
      imageView.setImageResource(R.drawable.recent_hot);
    }
    else {
      // Position 2 maps to types index 0, and position 6 to index 4.
      ThemeTypeModel type = this.fragment.types.get(position - 2);
      imageView.setImageDrawable(new ColorDrawable(Color.parseColor("#f3f3f3")));
      String iconUrl = type.getTypeIconUrl();
      // The icon file is named by the URL's hashCode inside the type icon directory, so the same
      // URL always maps to the same cache file; a null URL would throw here.
      String iconPath = PathUtils.getTypeIconDir() + iconUrl.hashCode();
      this.fragment.imageLoader.display(imageView, null, iconUrl, iconPath, true);
    }
    return convertView;
  }
}
