/*
 * Confirm action of the font prompt: resets the dialog to 0% progress, which hides the prompt
 * buttons and shows the close button, then starts downloading the listed fonts.
 */
package com.yy.only.fragment;

import java.util.ArrayList;

final class ShowFontDialogTask implements Runnable
{
	final ThemeDownloadTask task;
	final int totalSize;
	final ArrayList fontIds;

	ShowFontDialogTask(ThemeDownloadTask task, int totalSize, ArrayList fontIds)
	{
		super();
		this.task = task;
		this.totalSize = totalSize;
		this.fontIds = fontIds;
	}

	@Override
	public final void run()
	{
		if (task.fragment.fontDialog != null)
		{
			task.fragment.fontDialog.updateProgress(0);
		}
		task.downloadFonts(totalSize, fontIds);
	}
}
