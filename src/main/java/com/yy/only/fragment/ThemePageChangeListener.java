package com.yy.only.fragment;

import android.support.v4.view.ViewPager;

/**
 * Forwards pager events to the host's listener only when both the host and that listener are
 * non-null.
 */
final class ThemePageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final ThemeViewPagerFragment fragment;

  ThemePageChangeListener(ThemeViewPagerFragment paramThemeViewPagerFragment)
  {
    this.fragment = paramThemeViewPagerFragment;
  }

  @Override
  public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
    if ((this.fragment.pagerHost != null) && (this.fragment.pagerHost.getPageChangeListener() != null))
      this.fragment.pagerHost.getPageChangeListener().onPageScrolled(paramInt1, paramFloat, paramInt2);
  }

  @Override
  public final void onPageSelected(int paramInt)
  {
    // The fragment updates its own selection first, even when no host listener is set.
    this.fragment.selectPage(paramInt);
    if ((this.fragment.pagerHost != null) && (this.fragment.pagerHost.getPageChangeListener() != null))
      this.fragment.pagerHost.getPageChangeListener().onPageSelected(paramInt);
  }

  @Override
  public final void onPageScrollStateChanged(int paramInt)
  {
    if ((this.fragment.pagerHost != null) && (this.fragment.pagerHost.getPageChangeListener() != null))
      this.fragment.pagerHost.getPageChangeListener().onPageScrollStateChanged(paramInt);
  }
}
