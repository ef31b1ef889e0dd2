/*
 * Share option that passes the official web address, read from the menu's string resources, to
 * ShareLauncher's standard share call and then closes the share dialog.
 */
package com.yy.only.activity;

import android.app.Dialog;
import android.view.View;

import com.yy.only.R;
import com.yy.only.international.share.ShareLauncher;

final class InternationalShareClickListener implements View.OnClickListener
{
  final Dialog dialog;
  final SettingMenu menu;

  InternationalShareClickListener(SettingMenu settingMenu, Dialog shareDialog)
  {
    this.menu = settingMenu;
    this.dialog = shareDialog;
  }

  @Override
  public final void onClick(View view)
  {
    ShareLauncher.share(this.menu.getContext(), this.menu.getResources().getString(R.string.official_web_url));
    // Dismissal comes after the share call, so the dialog stays open until that call returns.
    this.dialog.dismiss();
  }
}
