/*
 * Shares the app's title, summary and official web address to the chat target through ShareHelper,
 * using strings from the menu's resources. It then closes the share dialog.
 */
package com.yy.only.activity;

import android.app.Dialog;
import android.view.View;

import com.yy.only.R;
import com.yy.only.share.ShareHelper;

final class ShareAppClickListener implements View.OnClickListener
{
  final Dialog dialog;
  final SettingMenu menu;

  ShareAppClickListener(SettingMenu settingMenu, Dialog shareDialog)
  {
    this.menu = settingMenu;
    this.dialog = shareDialog;
  }

  @Override
  public final void onClick(View view)
  {
    ShareHelper.share(this.menu.getContext(), ShareHelper.TARGET_CHAT, this.menu.getResources().getString(R.string.share_app_title), this.menu.getResources().getString(R.string.share_app_summary), this.menu.getResources().getString(R.string.official_web_url));
    this.dialog.dismiss();
  }
}
