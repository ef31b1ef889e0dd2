/*
 * When the backup-password popup closes, brings the toggle view in line with what is stored. If no
 * password was saved, for example because the popup closed before the second entry matched, the
 * toggle is unchecked; otherwise it is set checked through the quiet setter.
 */
package com.yy.only.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.PopupWindow;

import com.yy.only.common.OnlyApplication;
import com.yy.only.view.OptionalClickbleComponentView;

final class BackupPasswordSubmitListener implements PopupWindow.OnDismissListener {
	final LockSettingActivity activity;
	final OptionalClickbleComponentView view;
	
	BackupPasswordSubmitListener(LockSettingActivity activity, OptionalClickbleComponentView view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onDismiss() {
		SharedPreferences sp = activity.getSharedPreferences("PREFERENCE_BACKUP_PASSWORD", Context.MODE_PRIVATE);
		String backupPassword = sp.getString("PREFERENCE_KEY_BACKUP_PASSWORD", "");
		
		// A missing key and a stored empty value both count as unset.
		boolean isSet = !TextUtils.isEmpty(backupPassword);
		if (!isSet) {
			view.setChecked(false);
			SharedPreferences preferences = OnlyApplication.getInstance().getSharedPreferences("PREFERENCE_BACKUP_PASSWORD", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = preferences.edit();
			edit.putString("PREFERENCE_KEY_BACKUP_PASSWORD", "");
		} else {
			view.setCheckedQuietly(true);
		}
	}

}
