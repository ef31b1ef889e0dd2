/*
 * Starts an image share from the menu's host activity with empty text and a null third argument.
 * It then closes the share dialog.
 */
package com.yy.only.activity;

import android.app.Dialog;
import android.view.View;

import com.yy.only.share.ImageShareHelper;

final class ShareImageClickListener implements View.OnClickListener
{
  final Dialog dialog;
  final SettingMenu menu;

  ShareImageClickListener(SettingMenu settingMenu, Dialog shareDialog)
  {
    this.menu = settingMenu;
    this.dialog = shareDialog;
  }

  @Override
  public final void onClick(View view)
  {
    ImageShareHelper.share(this.menu.hostActivity, "", null);
    this.dialog.dismiss();
  }
}
