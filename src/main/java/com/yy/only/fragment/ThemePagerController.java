package com.yy.only.fragment;

/**
 * Controls a ThemeViewPagerFragment: current page, closing the panel, and whether it is open.
 */
public abstract interface ThemePagerController
{
  public abstract void setCurrentPage(int position);

  public abstract void closePanel();

  public abstract boolean isPanelOpen();

  public abstract ThemeViewPagerFragment getPagerFragment();
}
