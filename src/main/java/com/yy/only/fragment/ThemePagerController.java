package com.yy.only.fragment;

/**
 * Controls a ThemeViewPagerFragment: current page, reload, and whether more exists.
 */
public abstract interface ThemePagerController
{
  public abstract void setCurrentPage(int position);

  public abstract void reload();

  public abstract boolean hasMore();

  public abstract ThemeViewPagerFragment getPagerFragment();
}
