/*
 * Continues the font chain at the next index when no download request was created for a font;
 * doneBefore is passed unchanged, so that font's size is not counted in the progress.
 */
package com.yy.only.fragment;

import java.util.ArrayList;

final class NextFontDownloadTask implements Runnable
{
	final ThemeDownloadTask task;
	final int totalSize;
	final int doneBefore;
	final ArrayList fontIds;
	final int index;

	NextFontDownloadTask(ThemeDownloadTask task, int totalSize,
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
	public final void run()
	{
		ThemeDownloadTask.downloadFontAt(task, totalSize, doneBefore, fontIds, index);
	}
}
