/*
 * Shares to the timeline target through ShareHelper from the host activity, then closes the share
 * dialog. The one title-and-summary string fills both the title and summary arguments, followed by
 * the official web address.
 */
package com.yy.only.activity;

import android.app.Dialog;
import android.view.View;

import com.yy.only.R;
import com.yy.only.share.ShareHelper;

final class ShareTitleSummaryClickListener implements View.OnClickListener
{
  final Dialog dialog;
  final SettingMenu menu;

  ShareTitleSummaryClickListener(SettingMenu settingMenu, Dialog shareDialog)
  {
    this.menu = settingMenu;
    this.dialog = shareDialog;
  }

  @Override
  public final void onClick(View view)
  {
    String title = this.menu.getContext().getString(R.string.share_app_title_summary);
    String summary = this.menu.getContext().getString(R.string.share_app_title_summary);
    String url = this.menu.getContext().getString(R.string.official_web_url);
    ShareHelper.share(this.menu.hostActivity, ShareHelper.TARGET_TIMELINE, title, summary, url);
    this.dialog.dismiss();
  }
}
