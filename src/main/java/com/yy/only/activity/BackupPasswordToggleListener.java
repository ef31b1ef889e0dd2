/*
 * Handles taps on the backup-password toggle by reading its checked state. It reports that state
 * and records that the option was touched. It then either opens the password dialog when checked,
 * or clears the stored password when unchecked.
 */
package com.yy.only.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.only.report.AppReportHelper;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.view.OnOptionClickListener;
import com.yy.only.view.OptionalClickbleComponentView;

final class BackupPasswordToggleListener implements OnOptionClickListener {
	final LockSettingActivity activity;
	
	BackupPasswordToggleListener(LockSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOptionClick(Object option) {
		// option must be the toggle view; any other type throws ClassCastException.
		OptionalClickbleComponentView view = (OptionalClickbleComponentView) option;
		AppReportHelper.reportToggle("enable_backup_password", "disable_backup_password", view.isChecked());
		// Written on every tap, whether the toggle is now on or off.
		PreferenceStorage.putBoolean("PREFERENCE_DID_SET_BACKUP_PASSWORD", true);
		if (view.isChecked()) {
			activity.showBackupPasswordDialog(view);
		} else {
			SharedPreferences sp = activity.getSharedPreferences("PREFERENCE_BACKUP_PASSWORD", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sp.edit();
			// An empty stored value is what BackupPasswordSubmitListener treats as no password
			// set.
			edit.putString("PREFERENCE_KEY_BACKUP_PASSWORD", "");
			edit.commit();
		}
	}
}
