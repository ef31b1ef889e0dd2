/*
 * Menu entry that pairs a type code with a title string resource id. The type code picks the click
 * action and the view type. It is read-only after construction.
 */
package com.yy.only.activity;

final class SettingMenuItem
{
  final SettingMenu menu;
  private int type;
  private int titleResId;

  public final int getType()
  {
    return this.type;
  }

  public final int getTitleResId()
  {
    return this.titleResId;
  }

  public SettingMenuItem(SettingMenu settingMenu, int type, int titleResId)
  {
    this.menu = settingMenu;
    this.type = type;
    this.titleResId = titleResId;
  }
}
