/*
 * Runs when the font dialog is cancelled: flags the task as user-cancelled so later font callbacks
 * are ignored, stops the current font download and jumps to the final state.
 */
package com.yy.only.fragment;

import android.content.DialogInterface;

final class FontDialogCancelListener implements DialogInterface.OnCancelListener
{
	final ThemeDownloadTask task;

	FontDialogCancelListener(ThemeDownloadTask task)
	{
		super();
		this.task = task;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		task.userCancelled = true;
		if (task.fontRequest != null)
		{
			OnlineThemeListFragment.getTypefaceManager(task.fragment).cancelDownload(task.currentFontId);
			task.fontRequest = null;
		}
		// The dialog appears only after installation, so installed is already true and state 8
		// reports success, not failure.
		task.state = 8;
		task.runStateMachine();
	}
}
