/*
 * Shows a dialog that shares one theme to WeChat Timeline or Qzone. The constructor inflates the
 * layout and attaches the click listeners. The WeChat path first makes sure the theme's thumbnail
 * exists locally, downloading it behind a loading dialog when it is missing. Each share records
 * the theme in ThemeShareTracker and reports the channel to ReportManager.
 */
package com.yy.only.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.yy.only.R;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.report.ReportManager;
import com.yy.only.utils.FileDownloader;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ThemeShareTracker;
import com.yy.only.view.LoadingDialog;

import java.io.File;

public final class ThemeShareDialog {

    /**
     * Created once in the constructor; show, dismiss and the cancel listener all act on this
     * instance.
     */
    Dialog dialog;
    Context context;
    LoadingDialog loadingDialog;
    private ThemePackageModel themePackage;

    public ThemeShareDialog(Context context, ThemePackageModel themePackage) {
        this.context = context;
        this.themePackage = themePackage;
        dialog = new Dialog(context, R.style.style_of_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.vip_theme_hint_dialog, null);
        dialog.setContentView(view);

        // Each listener is given this object, so the listeners call back into the methods below.
        view.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
        view.findViewById(R.id.share_to_wechat_timeline).setOnClickListener(new WechatTimelineClickListener(this));
        view.findViewById(R.id.share_to_qzone).setOnClickListener(new QzoneClickListener(this));
    }

    /**
     * Records and reports the share after handing ShareHelper the theme id and the cached share
     * code; it does not check that the thumbnail exists, so prepareWechatTimelineShare covers
     * that.
     */
    final void shareToWechatTimeline() {
        ThemeShareTracker.getInstance().recordShare(themePackage.getThemeID());
        // The share code is read from ShareCodeCache by theme id and passed on to ShareHelper
        // unchanged.
        String shareCode = ShareCodeCache.getInstance().getCode(themePackage.getThemeID());
        ShareHelper.share(context, ShareHelper.shareTypeWechatTimeline, themePackage.getThemeID(), shareCode, null);

        String shareChannel = context.getString(R.string.share_wechat_timeline);
        ReportManager.getInstance().reportShare(context, themePackage.getThemeID(), shareChannel);
    }

    /**
     * Entry point for the WeChat button: shares at once when the thumbnail file exists, and
     * otherwise downloads it first.
     */
    final void prepareWechatTimelineShare() {
        String path = PathUtils.getThemeThumbPath(themePackage.getThemeID());
        File file = new File(path);
        if (!file.exists()) {
            // Created on first use only and reused on later downloads; the user can cancel it.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
                loadingDialog.setCancelable(true);
            }
            loadingDialog.show();
            // The download writes to the same thumbnail path checked above and reports back
            // through ThumbnailDownloadCallback.
            FileDownloader.download(path, themePackage.getThumbUrl(), new ThumbnailDownloadCallback(this));
        } else {
            // Shares first and then dismisses the dialog.
            shareToWechatTimeline();
            dialog.dismiss();
        }
    }

    /**
     * Records and reports the share before launching the QQ share with the remote thumbnail URL,
     * so no local file is needed; the dialog is not dismissed here.
     */
    final void shareToQzone() {
        String themeId = themePackage.getThemeID();
        ThemeShareTracker.getInstance().recordShare(themeId);
        String shareChannel = context.getString(R.string.share_qzone);
        ReportManager.getInstance().reportShare(context, themeId, shareChannel);
        QQShareLauncher.share(context, themePackage.getThumbUrl(), themeId);
    }

    /**
     * Passed straight through to the wrapped dialog, which is cancelable by touching outside it.
     */
    public final void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }

    public final void show() {
        dialog.show();
    }
}
