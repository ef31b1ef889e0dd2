/*
 * Dialog-backed ShareController for a theme. The constructor inflates the untitled layout and
 * wires the buttons: Qzone gets its own ShareClickListener, and the rest come to onClick. onClick
 * maps each id to an inherited share method and dismisses for any other id. Dismissal is passed on
 * to dismissListener when one is set.
 */
package com.yy.only.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.yy.only.R;
import com.yy.only.diy.model.ThemePackageModel;

// The theme share dialog: WeChat friend and timeline, Weibo, Qzone, Twitter, Facebook, save to album
public final class ShareDialog extends ShareController implements View.OnClickListener, DialogInterface.OnDismissListener {
	/**
	 * Set only by enableSubmit. ThemeSyncTask reads it on its background thread and passes it to
	 * the theme sync as the submit flag.
	 */
	boolean submitEnabled = false;

	// notFromCache: nothing reads it
	public ShareDialog(Context context, String themeId, boolean notFromCache) {
		this.context = context;
		this.themeId = themeId;
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.share_dialog);
		dialog.setOnDismissListener(this);
		// Qzone is handled outside onClick, so its id is not in the list below.
		dialog.findViewById(R.id.share_qzone).setOnClickListener(new ShareClickListener(this));
		int[] ids = { R.id.share_wechat_friend, R.id.share_wechat_timeline, R.id.share_weibo, R.id.share_twitter,
				R.id.share_facebook, R.id.share_save_album, R.id.share_cancel };
		for (int id : ids)
			dialog.findViewById(id).setOnClickListener(this);
	}

	public void setThemeModel(ThemePackageModel model) {
		setThemePackage(model);
	}

	// An owned theme that is not on the server yet may be uploaded to get its share code
	public void enableSubmit() {
		submitEnabled = true;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The friend button sends SCENE_FRIEND, the same WeChat session value as TARGET_CHAT.
		if (id == R.id.share_wechat_friend)
			shareToWeChatWithCheck(ShareHelper.SCENE_FRIEND);
		else if (id == R.id.share_wechat_timeline)
			shareToWeChatWithCheck(ShareHelper.TARGET_TIMELINE);
		else if (id == R.id.share_weibo)
			shareToWeiboWithCheck();
		else if (id == R.id.share_twitter)
			shareToTwitter();
		else if (id == R.id.share_facebook)
			shareToFacebook();
		else if (id == R.id.share_save_album)
			saveToAlbum();
		else
			dismiss();
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		if (dismissListener != null)
			dismissListener.onDismiss(dialogInterface);
	}
}
