/*
 * Calls shareWallpaper on the ThemeViewPagerFragment when clicked; the clicked view is not read,
 * so any view can use it.
 */
package com.yy.only.fragment;

import android.view.View;

final class PagerShareClickListener
  implements View.OnClickListener
{
  final ThemeViewPagerFragment fragment;

  PagerShareClickListener(ThemeViewPagerFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    this.fragment.shareWallpaper();
  }
}
