/*
 * Cancels the fragment's font dialog when there is one; cancelling fires the cancel listener that
 * prepareFonts set on it.
 */
package com.yy.only.fragment;

final class CancelDialogTask implements Runnable
{
	final ThemeDownloadTask task;

	CancelDialogTask(ThemeDownloadTask task)
	{
		super();
		this.task = task;
	}

	@Override
	public final void run()
	{
		if (task.fragment.fontDialog != null)
		{
			task.fragment.fontDialog.dialog.cancel();
		}
	}
}
