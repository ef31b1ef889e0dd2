/*
 * Completes the logo-based QQ link share once the logo upload returns. It uses the owner click
 * listener's menu for context and strings.
 */
package com.yy.only.activity;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Listener;
import com.yy.only.R;
import com.yy.only.share.QQShareLauncher;
import com.yy.only.upload.ImageUploader;
import com.yy.only.utils.SettingsStore;
import com.yy.only.view.LoadingDialog;

final class ShareLogoUploadListener extends Listener
{
  final ShareLogoClickListener owner;
  final LoadingDialog dialog;

  ShareLogoUploadListener(ShareLogoClickListener clickListener, LoadingDialog loadingDialog)
  {
    this.owner = clickListener;
    this.dialog = loadingDialog;
  }

  @Override
  public final void onError(NetroidError error)
  {
    // The link is still shared when the upload fails, passing an empty image URL, and nothing is stored.
    QQShareLauncher.startQQShareForLink(this.owner.menu.getContext(), this.owner.menu.getResources().getString(R.string.share_app_title), this.owner.menu.getResources().getString(R.string.share_app_summary), this.owner.menu.getResources().getString(R.string.official_web_url), "");
  }

  @Override
  public final void onSuccess(Object response)
  {
    // Caches the image's URL so later clicks skip the upload.
    String imageUrl = ImageUploader.parseImageUrl((String)response);
    // The response is cast to String before parsing, so the upload must deliver a string body.
    QQShareLauncher.startQQShareForLink(this.owner.menu.getContext(), this.owner.menu.getResources().getString(R.string.share_app_title), this.owner.menu.getResources().getString(R.string.share_app_summary), this.owner.menu.getResources().getString(R.string.official_web_url), imageUrl);
    SettingsStore.getInstance().putString("NO_THEME_ID", imageUrl);
  }

  @Override
  public final void onFinish()
  {
    // onFinish closes both the loading dialog and the owner's share dialog, so the success and
    // error paths leave dismissal to it.
    this.dialog.dismiss();
    this.owner.dialog.dismiss();
  }
}
