/*
 * Tracks one font of a sequential font download. Completion adds that font's size to the bytes
 * done and starts the next font, progress becomes an overall percent, and failure sends the task
 * to state 7. Every event is ignored once the task has either cancel flag set.
 */
package com.yy.only.fragment;

import com.yy.only.utils.DownloadProgressCallback;

import java.util.ArrayList;

final class FontDownloadCallback implements DownloadProgressCallback
{
	final ThemeDownloadTask task;
	final int totalSize;
	final int doneBefore;
	final ArrayList fontIds;
	/**
	 * Index of the next font to fetch, already one past the font this callback tracks.
	 */
	final int index;

	FontDownloadCallback(ThemeDownloadTask task, int totalSize,
			int doneBefore, ArrayList fontIds, int index)
	{
		super();
		this.task = task;
		this.totalSize = totalSize;
		this.doneBefore = doneBefore;
		this.fontIds = fontIds;
		this.index = index;
	}

	@Override
	public final void onFontDone(final int id)
	{
		if (!task.cancelled && !task.userCancelled)
		{
			ThemeDownloadTask.downloadFontAt(task, totalSize,
					doneBefore + OnlineThemeListFragment.getTypefaceManager(task.fragment).getTypefaceSize(id),
					fontIds, index);
		}
	}

	@Override
	public final void onFontProgress(int id, int progress)
	{
		if (!task.cancelled && !task.userCancelled)
		{
			// Long arithmetic keeps size times progress from overflowing int; a 1,000,000-byte
			// font at 40 gives 400,000.
			int currentFontSize = (int) (((long) OnlineThemeListFragment.getTypefaceManager(task.fragment).getTypefaceSize(id) * progress) / 100);
			int percent;
			// With a total of 0 bytes the percent is pinned at 50 instead of dividing by zero.
			if (totalSize == 0)
			{
				percent = 50;
			}
			else
			{
				// Continuing the example with 1,000,000 bytes already done of 2,000,000: (400,000
				// + 1,000,000) * 100 / 2,000,000 = 70.
				percent = (int) ((((long) currentFontSize + doneBefore) * 100) / totalSize);
			}
			if (task.fragment.fontDialog != null)
			{
				task.fragment.fontDialog.updateProgress(percent);
			}
			else
			{
				task.fragment.setDownloadProgress(percent);
			}
		}
	}

	@Override
	public final void onFontFailed(int id)
	{
		if (!task.cancelled && !task.userCancelled)
		{
			task.state = 7;
			task.runStateMachine();
		}
	}
}
