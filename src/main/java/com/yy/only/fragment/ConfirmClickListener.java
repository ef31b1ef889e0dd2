/*
 * Click handler for the font dialog's confirm button; it runs the supplied action, which starts
 * the font download, and ignores a null action.
 */
package com.yy.only.fragment;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener
{
	final FontDownloadDialog dialogHolder;
	final Runnable action;

	ConfirmClickListener(FontDownloadDialog dialogHolder, Runnable action)
	{
		super();
		this.dialogHolder = dialogHolder;
		this.action = action;
	}

	@Override
	public final void onClick(View view)
	{
		if (action != null)
			action.run();
	}
}
