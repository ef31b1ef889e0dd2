/*
 * Handles taps on setting menu rows according to the tapped item's type. Types 0, 1, 2 and 4 log
 * an analytics event and open the help, lock setting, feedback or about screen from the host
 * activity. Type 5 shows the share dialog, and other types do nothing. After every tap the menu's
 * completion callback runs, if one is set.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

final class SettingMenuItemClickListener implements AdapterView.OnItemClickListener
{
  final SettingMenu menu;

  SettingMenuItemClickListener(SettingMenu settingMenu)
  {
    this.menu = settingMenu;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The position indexes the same items list the adapter displays, so rows and types line up.
    switch (this.menu.items.get(position).getType()) {
    case 0:
    {
      MobclickAgent.onEvent(this.menu.getContext(), "info_help");
      Intent helpIntent = new Intent(this.menu.hostActivity, HelpActivity.class);
      this.menu.hostActivity.startActivity(helpIntent);
      break;
    }
    case 1:
    {
      MobclickAgent.onEvent(this.menu.getContext(), "info_setting");
      Intent settingIntent = new Intent(this.menu.hostActivity, LockSettingActivity.class);
      this.menu.hostActivity.startActivity(settingIntent);
      break;
    }
    case 2:
    {
      MobclickAgent.onEvent(this.menu.getContext(), "info_report");
      Intent feedbackIntent = new Intent(this.menu.hostActivity, FeedbackActivity.class);
      this.menu.hostActivity.startActivity(feedbackIntent);
      break;
    }
    case 4:
    {
      MobclickAgent.onEvent(this.menu.getContext(), "info_about");
      Intent aboutIntent = new Intent(this.menu.hostActivity, AboutActivity.class);
      this.menu.hostActivity.startActivity(aboutIntent);
      break;
    }
    case 5:
      SettingMenu.showShareDialog(this.menu);
      break;
    default:
      break;
    }
    // This runs for every tap, including unmatched types, so the callback fires even when no
    // screen opens.
    if (this.menu.onCompleteCallback != null)
      this.menu.onCompleteCallback.onComplete();
  }
}
