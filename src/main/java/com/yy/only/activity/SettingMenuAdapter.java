/*
 * Feeds the setting menu's items list to a list view, one row per item. Each row shows the item's
 * title string, and the type-1 row shows a red dot until setup is complete. Titles are resolved
 * from resource ids through the menu's context on every call.
 */
package com.yy.only.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.only.R;
import com.yy.only.guide.SafetyStewardGuideController;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.DebugLog;

final class SettingMenuAdapter extends BaseAdapter
{
  final SettingMenu menu;

  SettingMenuAdapter(SettingMenu settingMenu)
  {
    this.menu = settingMenu;
  }

  @Override
  public final int getCount()
  {
    return this.menu.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    // Returns the resolved title string, not the SettingMenuItem itself.
    SettingMenuItem item = this.menu.items.get(position);
    return this.menu.getContext().getString(item.getTitleResId());
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final int getItemViewType(int position)
  {
    // Type-5 items get view type 1 and all others get 0. This stays within the count of 2 returned
    // by getViewTypeCount.
    return this.menu.items.get(position).getType() == 5 ? 1 : 0;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null)
      convertView = LayoutInflater.from(this.menu.getContext()).inflate(R.layout.setting_menu_item, null);
    TextView titleView = (TextView)convertView.findViewById(R.id.setting_menu_item_title);
    SettingMenuItem item = this.menu.items.get(position);
    String title = this.menu.getContext().getString(item.getTitleResId());
    titleView.setText(title);
    View redDot = convertView.findViewById(R.id.setting_menu_item_red_dot);
    // The dot is reset before the type check, so a recycled row that showed it does not keep it
    // for another item.
    redDot.setVisibility(View.INVISIBLE);
    // Only type 1 checks setup state. The dot is hidden only when the backup-password flag is true
    // and the system settings report all set.
    if (item.getType() == 1)
    {
      boolean didSetBackupPassword = PreferenceStorage.getBoolean("PREFERENCE_DID_SET_BACKUP_PASSWORD", false);
      boolean systemAllSet = SafetyStewardGuideController.isSystemAllSet();
      String message = "pwd->" + didSetBackupPassword + ", disSystemAllSet->" + systemAllSet;
      DebugLog.log(message);
      // Red dot stays until both the backup password and the system settings are done
      if ((didSetBackupPassword) && (systemAllSet))
        redDot.setVisibility(View.GONE);
      else
        redDot.setVisibility(View.VISIBLE);
    }
    return convertView;
  }

  @Override
  public final int getViewTypeCount()
  {
    // This must stay above the largest value getItemViewType returns, which is 1.
    return 2;
  }
}
