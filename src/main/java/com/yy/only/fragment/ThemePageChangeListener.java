/*
 * Relays ViewPager page events for ThemeViewPagerFragment to the page-change listener its
 * pagerHost supplies, and skips the relay when either the host or the listener is null.
 */
package com.yy.only.fragment;

import android.support.v4.view.ViewPager;

final class ThemePageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final ThemeViewPagerFragment fragment;

  ThemePageChangeListener(ThemeViewPagerFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    if ((this.fragment.pagerHost != null) && (this.fragment.pagerHost.getPageChangeListener() != null))
      this.fragment.pagerHost.getPageChangeListener().onPageScrolled(position, positionOffset, positionOffsetPixels);
  }

  @Override
  public final void onPageSelected(int position)
  {
    // The fragment's own selectPage runs first and whether or not a host exists, so selection
    // still updates the fragment with no listener; the host hears of it afterwards.
    this.fragment.selectPage(position);
    if ((this.fragment.pagerHost != null) && (this.fragment.pagerHost.getPageChangeListener() != null))
      this.fragment.pagerHost.getPageChangeListener().onPageSelected(position);
  }

  @Override
  public final void onPageScrollStateChanged(int state)
  {
    if ((this.fragment.pagerHost != null) && (this.fragment.pagerHost.getPageChangeListener() != null))
      this.fragment.pagerHost.getPageChangeListener().onPageScrollStateChanged(state);
  }
}
