/*
 * Forwards a click to ThemeViewPagerFragment's onActionClick; the clicked view is ignored, so any
 * button can use it.
 */
package com.yy.only.fragment;

import android.view.View;

final class PagerActionClickListener
  implements View.OnClickListener
{
  final ThemeViewPagerFragment fragment;

  PagerActionClickListener(ThemeViewPagerFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    this.fragment.onActionClick();
  }
}
