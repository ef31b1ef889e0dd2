/*
 * Calls saveWallpaper on the ThemeViewPagerFragment when clicked; the clicked view is not read.
 */
package com.yy.only.fragment;

import android.view.View;

final class PagerSaveClickListener
  implements View.OnClickListener
{
  final ThemeViewPagerFragment fragment;

  PagerSaveClickListener(ThemeViewPagerFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    this.fragment.saveWallpaper();
  }
}
