/*
 * Told when sharing closes for a given ThemeShareFragment.
 */
package com.yy.only.fragment;

public abstract interface ThemeShareListener
{
  public abstract void onThemeShareClosed(ThemeShareFragment fragment);
}
