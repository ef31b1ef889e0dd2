/*
 * Closes the share dialog given at construction when its view is clicked, and takes no other
 * action.
 */
package com.yy.only.activity;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener
{
  final Dialog dialog;
  final SettingMenu menu;

  DismissDialogClickListener(SettingMenu settingMenu, Dialog shareDialog)
  {
    this.menu = settingMenu;
    this.dialog = shareDialog;
  }

  @Override
  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
