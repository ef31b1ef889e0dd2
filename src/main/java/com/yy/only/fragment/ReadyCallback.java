/*
 * When the typeface manager is prepared, moves the download task to state 1 and resumes it, unless
 * the task was cancelled.
 */
package com.yy.only.fragment;

import com.yy.only.utils.DownloadCallback;

final class ReadyCallback implements DownloadCallback
{
	final ThemeDownloadTask task;

	ReadyCallback(ThemeDownloadTask task)
	{
		super();
		this.task = task;
	}

	@Override
	public final void onReady()
	{
		if (!task.cancelled)
		{
			task.state = 1;
			task.runStateMachine();
		}
	}
}
