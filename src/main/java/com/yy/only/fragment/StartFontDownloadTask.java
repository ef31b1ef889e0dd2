/*
 * Starts the font chain from the first font with zero bytes done; it runs from the main handler,
 * so the state machine loop has already returned.
 */
package com.yy.only.fragment;

import java.util.ArrayList;

final class StartFontDownloadTask implements Runnable
{
	final ThemeDownloadTask task;
	final int totalSize;
	final ArrayList fontIds;

	StartFontDownloadTask(ThemeDownloadTask task, int totalSize,
			ArrayList<Integer> fontIds)
	{
		super();
		this.task = task;
		this.totalSize = totalSize;
		this.fontIds = fontIds;
	}

	@Override
	public final void run()
	{
		ThemeDownloadTask.downloadFontAt(task, totalSize, 0, fontIds, 0);
	}
}
