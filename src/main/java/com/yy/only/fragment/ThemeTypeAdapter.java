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

/**
 * Category list with two fixed banner rows, then one row per visible type.
 */
final class ThemeTypeAdapter extends BaseAdapter
{
  final ThemeTypeListFragment fragment;

  ThemeTypeAdapter(ThemeTypeListFragment paramThemeTypeListFragment)
  {
    this.fragment = paramThemeTypeListFragment;
  }

  // the first two rows are the fixed top list and recent hot entries
  @Override
  public final int getCount()
  {
    return 2 + this.fragment.types.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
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
    Object localObject = null;
    // Only a FitScaleImageView is reused. A new view gets fixed proportions and FIT_XY scaling,
    // with full width and wrapped height (-1, -2).
    if ((paramView instanceof FitScaleImageView))
      localObject = (FitScaleImageView)paramView;
    if (paramView == null)
    {
      localObject = (FitScaleImageView)LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.theme_type_list_item, null);
      ((FitScaleImageView)localObject).setScaleEnabled(false);
      ((FitScaleImageView)localObject).setAspectRatio(342, 188);
      ((FitScaleImageView)localObject).setScaleType(ImageView.ScaleType.FIT_XY);
      ((FitScaleImageView)localObject).setLayoutParams(new AbsListView.LayoutParams(-1, -2));
      paramView = (View)localObject;
    }
    if (paramInt == 0) {
      ((FitScaleImageView)localObject).setImageResource(R.drawable.top_list);
    } else if (paramInt == 1) {
      ((FitScaleImageView)localObject).setImageResource(R.drawable.recent_hot);
    }
    else {
      // Row 2 maps to types[0], since data rows come after the two fixed rows. A gray fill is set
      // before the icon loads.
      ThemeTypeModel localThemeTypeModel = (ThemeTypeModel)this.fragment.types.get(paramInt - 2);
      ((FitScaleImageView)localObject).setImageDrawable(new ColorDrawable(Color.parseColor("#f3f3f3")));
      String localString = localThemeTypeModel.getTypeIconUrl();
      // The cache file is named by the URL's hashCode, so one URL always maps to one file. The
      // name may start with '-'.
      String str = PathUtils.getTypeIconDir() + localString.hashCode();
      this.fragment.imageLoader.display((FitScaleImageView)localObject, null, localString, str, true);
    }
    return paramView;
  }
}
