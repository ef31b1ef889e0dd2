/*
 * Reloads the ThemeViewPagerFragment on click, the same call PagerRetryClickListener makes,
 * ignoring the clicked view.
 */
package com.yy.only.fragment;

import android.view.View;

final class PagerRefreshClickListener
  implements View.OnClickListener
{
  final ThemeViewPagerFragment fragment;

  PagerRefreshClickListener(ThemeViewPagerFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    this.fragment.reload();
  }
}
