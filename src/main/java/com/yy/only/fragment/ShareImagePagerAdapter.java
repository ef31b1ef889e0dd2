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
 * Single-page pager for the image of the shared theme themeId, with a scaled-down backdrop. Its page
 * cannot be removed.
 */
final class ShareImagePagerAdapter extends ThemeViewPagerAdapter
{
  final ThemeShareFragment fragment;
  final String themeId;

  ShareImagePagerAdapter(ThemeShareFragment fragment, String themeId)
  {
    this.fragment = fragment;
    this.themeId = themeId;
  }

  @Override
  public final int getCount()
  {
    return 1;
  }

  @Override
  public final boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }

  @Override
  public final Object instantiateItem(ViewGroup container, int position)
  {
    Object page = null;
    // A position past the only page gets no view and returns null; destroyItem skips null.
    if (position < getCount()) {
      ViewGroup pageView = (ViewGroup)LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.large_view_pager_item, null);
      Bitmap bitmap = BitmapFactory.decodeFile(PathUtils.getThemePath(this.themeId));
      // The backdrop is set only when decoding succeeds. The factor is 320 / height, e.g. 0.25 for
      // a 1280-pixel-tall bitmap.
      if (bitmap != null) {
        ImageUtils.init();
        // downscaled copy used as the blurred background
        Bitmap backdrop = BitmapUtils.scaleBitmap(bitmap, 320.0F / bitmap.getHeight());
        ((ImageView)pageView.findViewById(R.id.blur_image)).setImageBitmap(backdrop);
      }
      FitScaleImageView imageView = (FitScaleImageView)pageView.findViewById(R.id.large_thumbnail);
      imageView.reset();
      // The large view takes the screen's width-to-height proportions.
      imageView.setAspectRatio(ScreenUtils.getWidth(), ScreenUtils.getHeight());
      BitmapDrawable drawable = new BitmapDrawable(bitmap);
      drawable.setFilterBitmap(true);
      imageView.setImageDrawable(drawable);
      // The remove button keeps its space but stays hidden, in line with
      // isRemovable returning false.
      pageView.findViewById(R.id.remove_btn).setVisibility(View.INVISIBLE);
      container.addView(pageView);
      page = pageView;
    }
    return page;
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object object)
  {
    if (object != null)
      container.removeView((View)object);
  }

  @Override
  public final int getItemPosition(Object object)
  {
    // Every notifyDataSetChanged rebuilds the page.
    return POSITION_NONE;
  }

  @Override
  public final boolean isCurrentTheme(int position)
  {
    // The theme id is compared with the current theme id; the position is ignored.
    return AppConfig.getCurrentThemeId().equals(this.themeId);
  }

  @Override
  public final boolean isRemovable(int position)
  {
    return false;
  }
}
