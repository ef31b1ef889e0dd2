/*
 * Runs 500 ms after a backup password mismatch and puts the dialog back to its prompt: input
 * cleared, state reset and the white tip restored.
 */
package com.yy.only.utils;

import android.graphics.Color;

import com.yy.only.R;

final class RetryTipRunnable implements Runnable {
	final BackupPasswordListener listener;

	RetryTipRunnable(BackupPasswordListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.controller.backupDialog.clearInput();
		listener.controller.backupDialog.reset();
		listener.controller.backupDialog.setTip(listener.controller.context.getString(R.string.set_backup_password_tips_02));
		listener.controller.backupDialog.setTipColor(Color.WHITE);
	}
}
