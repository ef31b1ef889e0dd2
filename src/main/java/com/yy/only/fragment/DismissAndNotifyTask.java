/*
 * Closes the font dialog and loading view once a theme download finishes, then applies or previews
 * the theme according to the fragment's load type.
 */
package com.yy.only.fragment;

final class DismissAndNotifyTask implements Runnable
{
	final OnlineThemeListFragment fragment;
	final String themeId;

	DismissAndNotifyTask(OnlineThemeListFragment fragment, String themeId)
	{
		super();
		this.fragment = fragment;
		this.themeId = themeId;
	}

	@Override
	public final void run()
	{
		if (fragment.fontDialog != null)
		{
			// Uses dismiss rather than cancel, so the dialog's cancel listener does not fire for a
			// finished download.
			fragment.fontDialog.dialog.dismiss();
			OnlineThemeListFragment.releaseFontDialog(fragment);
		}

		if (fragment.themeActivity != null && fragment.themeActivity.getLoadingView() != null)
		{
			fragment.themeActivity.getLoadingView().hide();
		}
		// 按加载方式处理下载好的主题
		switch (fragment.loadType)
		{
		// Load type 1 applies the theme, 2 previews it, and any other value only closes the UI.
		case 1:
			OnlineThemeListFragment.applyDownloadedTheme(fragment, themeId);
			break;
		case 2:
			OnlineThemeListFragment.previewDownloadedTheme(fragment, themeId);
			break;
		default:
			break;
		}
		fragment.pendingRunnable = null;
	}
}
