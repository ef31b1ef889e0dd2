package com.yy.only.fragment;

/**
 * Actions on a pager page, each given the page position.
 */
public abstract interface ThemePageListener
{
  public abstract void onPageDelete(int paramInt);

  public abstract void onPageMove(int paramInt);

  public abstract void onPageApply(int paramInt);

  public abstract void onPageRefresh(int paramInt);
}
