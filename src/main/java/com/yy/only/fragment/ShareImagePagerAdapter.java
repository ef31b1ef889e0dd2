package com.yy.only.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.only.R;
import com.yy.only.config.AppConfig;
import com.yy.only.utils.BitmapUtils;
import com.yy.only.utils.ImageUtils;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.FitScaleImageView;

/**
 * Single-page pager for the shared image at imagePath, with a scaled-down backdrop. Its page
 * cannot be removed.
 */
final class ShareImagePagerAdapter extends ThemeViewPagerAdapter
{
  final ThemeShareFragment fragment;
  final String imagePath;

  ShareImagePagerAdapter(ThemeShareFragment paramThemeShareFragment, String paramString)
  {
    this.fragment = paramThemeShareFragment;
    this.imagePath = paramString;
  }

  @Override
  public final int getCount()
  {
    return 1;
  }

  @Override
  public final boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }

  @Override
  public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    Object localObject = null;
    // A position past the only page gets no view and returns null; destroyItem skips null.
    if (paramInt < getCount()) {
      ViewGroup localViewGroup = (ViewGroup)LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.large_view_pager_item, null);
      Bitmap localBitmap = BitmapFactory.decodeFile(PathUtils.getThemePath(this.imagePath));
      // The backdrop is set only when decoding succeeds. The factor is 320 / height, e.g. 0.25 for
      // a 1280-pixel-tall bitmap.
      if (localBitmap != null) {
        ImageUtils.init();
        // downscaled copy used as the blurred background
        Bitmap localBitmap1 = BitmapUtils.scaleBitmap(localBitmap, 320.0F / localBitmap.getHeight());
        ((ImageView)localViewGroup.findViewById(R.id.blur_image)).setImageBitmap(localBitmap1);
      }
      FitScaleImageView localFitScaleImageView = (FitScaleImageView)localViewGroup.findViewById(R.id.large_thumbnail);
      localFitScaleImageView.reset();
      // The large view takes the screen's width-to-height proportions.
      localFitScaleImageView.setAspectRatio(ScreenUtils.getWidth(), ScreenUtils.getHeight());
      BitmapDrawable localBitmapDrawable = new BitmapDrawable(localBitmap);
      localBitmapDrawable.setFilterBitmap(true);
      localFitScaleImageView.setImageDrawable(localBitmapDrawable);
      // 4 is View.INVISIBLE: the remove button keeps its space but stays hidden, in line with
      // isRemovable returning false.
      localViewGroup.findViewById(R.id.remove_btn).setVisibility(4);
      paramViewGroup.addView(localViewGroup);
      localObject = localViewGroup;
    }
    return localObject;
  }

  @Override
  public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    if (paramObject != null)
      paramViewGroup.removeView((View)paramObject);
  }

  @Override
  public final int getItemPosition(Object paramObject)
  {
    // -2 is PagerAdapter.POSITION_NONE, so every notifyDataSetChanged rebuilds the page.
    return -2;
  }

  @Override
  public final boolean isCurrentTheme(int paramInt)
  {
    // The image path is compared with the current theme id; the position is ignored.
    return AppConfig.getCurrentThemeId().equals(this.imagePath);
  }

  @Override
  public final boolean isRemovable(int paramInt)
  {
    return false;
  }
}
