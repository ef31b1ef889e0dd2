/*
 * Network listener for the theme package download. Success moves the task to the install state,
 * failure reports device and error details and then moves to the download-failure state, and
 * progress updates the fragment's bar. Once the task is cancelled, its state and progress are no
 * longer changed.
 */
package com.yy.only.fragment;

import android.content.Context;
import android.os.Build;

import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.common.BaseNetroidListener;
import com.yy.only.report.AppReportHelper;
import com.yy.only.utils.DebugLog;

import java.util.HashMap;

final class ThemeDownloadListener extends BaseNetroidListener
{
	final ThemeDownloadTask task;

	ThemeDownloadListener(ThemeDownloadTask task, Context context)
	{
		super(context);
		this.task = task;
	}

	@Override
	public final void onSuccess(Object response)
	{
		if (!task.cancelled)
		{
			task.state = 2;
			task.runStateMachine();
		}
	}

	@Override
	public final void onError(NetroidError error)
	{
		DebugLog.error(error.getMessage());
		super.onError(error);
		HashMap<String, String> info = new HashMap<String, String>();
		// The device model, OS release and error message go into a report event named
		// download_theme_error.
		try
		{
			info.put("device_model", Build.MODEL);
			info.put("system_version", Build.VERSION.RELEASE);
			info.put("network_error", error.getMessage());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		AppReportHelper.report("download_theme_error", info);
		if (!task.cancelled)
		{
			task.state = 3;
			task.runStateMachine();
		}
	}

	@Override
	public final void onProgressChange(long total, long transfered)
	{
		if (!task.cancelled)
		{
			// extraSize is added to the denominator so the package alone stays below 100: 900,000
			// of 900,000 bytes with 100,000 extra gives 90.
			int progress = (int) (100.0F * transfered / (task.extraSize + total));
			task.fragment.setDownloadProgress(progress);
		}
	}
}
