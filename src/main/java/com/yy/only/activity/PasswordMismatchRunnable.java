/*
 * Posted half a second after a backup-password mismatch, and puts the dialog back into its
 * first-entry state. It clears the error and the input, restores the setup tip, and turns the tip
 * colour back from red to white.
 */
package com.yy.only.activity;

import android.graphics.Color;

import com.yy.only.R;

final class PasswordMismatchRunnable implements Runnable {
	final BackupPasswordListener listener;
	
	PasswordMismatchRunnable(BackupPasswordListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.activity.backupPasswordDialog.resetError();
		listener.activity.backupPasswordDialog.clearInput();
		listener.activity.backupPasswordDialog.setTips(listener.activity.getString(R.string.set_backup_password_tips));
		listener.activity.backupPasswordDialog.setTipsColor(Color.WHITE);
	}
}
