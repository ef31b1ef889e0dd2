/*
 * Reloads the ThemeViewPagerFragment on click, exactly as PagerRefreshClickListener does, ignoring
 * which view was clicked.
 */
package com.yy.only.fragment;

import android.view.View;

final class PagerRetryClickListener
  implements View.OnClickListener
{
  final ThemeViewPagerFragment fragment;

  PagerRetryClickListener(ThemeViewPagerFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    this.fragment.reload();
  }
}
