/*
 * Supplies a theme pager's adapter, page-change listener and page action listener;
 * ThemePageChangeListener relays page events to that listener.
 */
package com.yy.only.fragment;

import android.support.v4.view.ViewPager;

public abstract interface ThemePagerHost
{
  public abstract ThemeViewPagerAdapter getPagerAdapter();

  public abstract ViewPager.OnPageChangeListener getPageChangeListener();

  public abstract ThemePageListener getPageActionListener();
}
