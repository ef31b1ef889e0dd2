/*
 * Actions on a theme page, each given the page position: delete, move, apply and refresh.
 */
package com.yy.only.fragment;

public abstract interface ThemePageListener
{
  public abstract void onPageDelete(int position);

  public abstract void onPageMove(int position);

  public abstract void onPageApply(int position);

  public abstract void onPageRefresh(int position);
}
