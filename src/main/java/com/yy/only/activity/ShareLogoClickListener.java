/*
 * Shares the app link to QQ together with a logo image URL. When a URL is already stored under
 * NO_THEME_ID, the share starts at once. Otherwise the launcher icon is saved as a PNG in the temp
 * directory and uploaded, and ShareLogoUploadListener finishes the share and stores the returned
 * URL.
 */
package com.yy.only.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.yy.only.R;
import com.yy.only.share.QQShareLauncher;
import com.yy.only.upload.ImageUploader;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.SettingsStore;
import com.yy.only.view.LoadingDialog;

import java.io.FileOutputStream;

final class ShareLogoClickListener implements View.OnClickListener
{
  final Dialog dialog;
  final SettingMenu menu;

  ShareLogoClickListener(SettingMenu settingMenu, Dialog shareDialog)
  {
    this.menu = settingMenu;
    this.dialog = shareDialog;
  }

  @Override
  public final void onClick(View view)
  {
    // The value under this key is the uploaded logo's URL, which ShareLogoUploadListener writes
    // after a successful upload.
    String imageUrl = SettingsStore.getInstance().getString("NO_THEME_ID");
    if (!TextUtils.isEmpty(imageUrl))
    {
      QQShareLauncher.startQQShareForLink(this.menu.getContext(), this.menu.getResources().getString(R.string.share_app_title), this.menu.getResources().getString(R.string.share_app_summary), this.menu.getResources().getString(R.string.official_web_url), imageUrl);
      this.dialog.dismiss();
    }
    else
    {
      // No uploaded logo yet: write the launcher icon to a file and upload it first
      String logoPath = PathUtils.getTempDir() + "logo";
      Bitmap logoBitmap = BitmapFactory.decodeResource(this.menu.getResources(), R.drawable.icon_launcher);
      try
      {
        FileOutputStream outputStream = new FileOutputStream(logoPath);
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
        // PNG is lossless, so the quality argument of 0 does not lower the saved image's quality.
        logoBitmap.compress(compressFormat, 0, outputStream);
        outputStream.flush();
        outputStream.close();
      }
      catch (Exception e)
      {
        // If the file cannot be written, the share dialog closes and nothing is uploaded or
        // shared.
        this.dialog.dismiss();
        return;
      }
      LoadingDialog loadingDialog = new LoadingDialog(this.menu.getContext());
      // The wait dialog can be cancelled by the user. The share dialog itself is closed later by
      // the upload listener's onFinish.
      loadingDialog.setCancelable(true);
      loadingDialog.show();
      ImageUploader.upload(logoPath, new ShareLogoUploadListener(this, loadingDialog));
    }
  }
}
