/*
 * Handles the font dialog's close button by cancelling the dialog, so the same cancel listener
 * runs as for the cancel button and the font download stops.
 */
package com.yy.only.fragment;

import android.view.View;

final class CloseDialogListener implements View.OnClickListener
{
	final FontDownloadDialog dialogHolder;
	final OnlineThemeListFragment fragment;

	CloseDialogListener(FontDownloadDialog dialogHolder,
			OnlineThemeListFragment fragment)
	{
		super();
		this.dialogHolder = dialogHolder;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		dialogHolder.dialog.cancel();
	}
}
