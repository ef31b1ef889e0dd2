/*
 * Builds the font download dialog and keeps its views so ThemeDownloadTask can switch it between
 * two modes: a prompt with cancel and confirm buttons, and a progress display with a close button.
 * The close button is wired here, while the prompt buttons get their listeners from the task.
 * updateProgress puts the dialog into progress mode and shows either a percent or the completion
 * view.
 */
package com.yy.only.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.yy.only.R;
import com.yy.only.utils.ScreenUtils;

final class FontDownloadDialog
{
	final OnlineThemeListFragment fragment;

	Dialog dialog;
	TextView progressText;
	View actionContainer;
	TextView hintText;
	View cancelButton;
	TextView confirmButton;
	View closeButton;
	View completeView;

	private int minProgress;
	private int maxProgress;

	public FontDownloadDialog(OnlineThemeListFragment fragment, Context context)
	{
		super();
		this.fragment = fragment;
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);

		LayoutInflater inflater = LayoutInflater.from(context);
		View content = inflater.inflate(R.layout.theme_typefaces_download_dialog, null);
		dialog.setContentView(content);

		Window window = dialog.getWindow();
		// Width is the smaller of screen width minus 50 and common_popup_width: a 720-pixel screen
		// with a 600-pixel dimension gives 600, and a 600-pixel screen gives 550.
		int dialogWidth = Math.min(ScreenUtils.getScreenWidth() - 50, context.getResources().getDimensionPixelSize(R.dimen.common_popup_width));
		window.setLayout(dialogWidth, LayoutParams.WRAP_CONTENT);
		progressText = (TextView) content.findViewById(R.id.typeface_progress);
		actionContainer = content.findViewById(R.id.action_container);
		hintText = (TextView) content.findViewById(R.id.hint_message);
		cancelButton = content.findViewById(R.id.cancel);
		confirmButton = (TextView) content.findViewById(R.id.confirm);
		closeButton = content.findViewById(R.id.close);
		completeView = content.findViewById(R.id.download_complete);
		confirmButton.setTypeface(null, Typeface.BOLD);
		closeButton.setOnClickListener(new CloseDialogListener(this, fragment));
		minProgress = 0;
		maxProgress = 100;
	}

	public final void updateProgress(int progress)
	{
		closeButton.setVisibility(View.VISIBLE);
		actionContainer.setVisibility(View.INVISIBLE);
		// minProgress and maxProgress stay 0 and 100, so realProgress equals progress: 70 maps to
		// 70.
		int realProgress = ((maxProgress - minProgress) * progress / 100) + minProgress;
		if (realProgress >= 100)
		{
			progressText.setVisibility(View.INVISIBLE);
			completeView.setVisibility(View.VISIBLE);
		}
		else
		{
			progressText.setVisibility(View.VISIBLE);
			completeView.setVisibility(View.INVISIBLE);
			progressText.setText(realProgress + "%");
		}
	}
}
