/*
 * Checks a digit sequence from the backup password dialog against the backup password saved in
 * private preferences. A match closes the dialog and unlocks through the controller's listener. A
 * mismatch shows a red tip and schedules RetryTipRunnable 500 ms later to restore the prompt.
 */
package com.yy.only.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.yy.only.R;
import com.yy.only.view.BackupPasswordCallback;

final class BackupPasswordListener implements BackupPasswordCallback {
	final LockScreenController controller;

	BackupPasswordListener(LockScreenController controller) {
		this.controller = controller;
	}

	@Override
	public final void onPasswordEntered(int[] password) {
		SharedPreferences prefs = controller.context.getSharedPreferences("PREFERENCE_BACKUP_PASSWORD", Context.MODE_PRIVATE);
		// Each entered digit becomes its character
		StringBuilder builder = new StringBuilder();
		// For example, the digits [2, 3, 5] build the string "235".
		for (int digit : password) {
			builder.append((char) (digit + 48));
		}
		String inputPassword = builder.toString();
		String storedPassword = prefs.getString("PREFERENCE_KEY_BACKUP_PASSWORD", "");
		// An empty stored password never matches, so no input can unlock through this path.
		boolean passwordMatch = storedPassword.length() > 0 && inputPassword.compareTo(storedPassword) == 0;
		if (passwordMatch) {
			controller.backupDialog.dismiss();
			if (controller.unlockListener != null) {
				controller.unlockListener.onUnlock();
			}
		} else {
			controller.backupDialog.setTip(controller.context.getString(R.string.backup_password_not_match));
			controller.backupDialog.setTipColor(Color.RED);
			controller.backupDialog.showError();
			controller.handler.postDelayed(new RetryTipRunnable(this), 500);
		}
	}
}
