/*
 * Holds the state of a share dialog for one theme and implements each share target. Twitter and
 * Facebook get a store link, Weibo and WeChat get a theme image with an optional share code, Qzone
 * needs an uploaded image URL, and saving writes the image to the album. setThemePackage must run
 * first, and context and dialog must be non-null before use. For owned themes, Weibo and WeChat
 * store the share as pendingAction, sync the theme list if needed, fetch a missing share code,
 * then run the action. show registers a receiver for the Twitter end broadcast, and dismiss
 * removes it.
 */
package com.yy.only.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.Toast;

import com.yy.only.R;
import com.yy.only.account.AccountManager;
import com.yy.only.account.api.ThemeApi;
import com.yy.only.account.login.LoginManager;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.international.share.ShareLauncher;
import com.yy.only.report.ReportManager;
import com.yy.only.upload.ImageUploader;
import com.yy.only.utils.AppDirectory;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.SettingsStore;
import com.yy.only.view.LoadingDialog;

public abstract class ShareController {
    Context context;
    Dialog dialog;
    DialogInterface.OnDismissListener dismissListener;
    LoadingDialog progressDialog;
    ThemePackageModel themePackage;
    String themeId;
    /**
     * Computed once in setThemePackage, so a later login or purchase does not update it. True only
     * when the user is logged in and the synced list marks the theme owned.
     */
    boolean owned;
    /**
     * The share to run once a share code is known. hideProgressAndClear drops it.
     */
    protected Runnable pendingAction;
    private ShareEndReceiver receiver = null;

    public void setThemePackage(ThemePackageModel themePackage) {
        this.themePackage = themePackage;
        themeId = themePackage.getThemeID();
        owned = LoginManager.getInstance().isLoggedIn()
                && AccountManager.getInstance().getThemeSync().isOwned(themeId);
    }

    private String getPlayLink() {
        return context.getString(R.string.app_link_in_play);
    }

    private void ensureProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
            // Cancelable lets the user back out of the spinner while an upload or fetch is
            // pending.
            progressDialog.setCancelable(true);
        }
    }

    final void shareToTwitter() {
        ReportManager.getInstance().reportShare(context, themeId, context.getString(R.string.twitter));
        ShareLauncher.shareTwitter(context, getPlayLink());
        dismiss();
    }

    final void shareToFacebook() {
        ReportManager.getInstance().reportShare(context, themeId, context.getString(R.string.facebook));
        ShareLauncher.shareFacebook(context, getPlayLink());
        dismiss();
    }

    final void shareToSinaWeibo() {
        // May be null when no code is cached; startWeiboShare then gets null.
        String shareCode = ShareCodeCache.getInstance().getCode(themeId);
        ImageShareHelper.startWeiboShare(context, themeId, shareCode);
        ReportManager.getInstance().reportShare(context, themeId, context.getString(R.string.share_sina_weibo));
        dismiss();
    }

    final void shareToWeiboWithCheck() {
        // Owned themes wait for a sync and a share code before posting. Other themes share at once
        // without a code.
        if (owned) {
            showProgress();
            pendingAction = new WeiboShareAction(this);
            verifyPurchase();
        } else {
            shareToSinaWeibo();
        }
    }

    final void shareToQzone() {
        ReportManager.getInstance().reportShare(context, themeId, context.getString(R.string.share_qzone));
        ensureProgressDialog();
        progressDialog.show();
        // A cached Qzone image URL skips the upload. Otherwise the local theme image is uploaded,
        // the spinner stays up, and UploadCallback takes over.
        final String qzoneUrl = SettingsStore.getInstance().getQzoneImageUrl(themeId);
        if (!TextUtils.isEmpty(qzoneUrl)) {
            progressDialog.dismiss();
            QQShareLauncher.startQQShareForImage(context, qzoneUrl, themeId);
            dismiss();
        } else {
            ImageUploader.upload(PathUtils.getThemeImagePath(themeId), new UploadCallback(this));
        }
    }

    final void shareToWeChat(int scene) {
        String shareCode = ShareCodeCache.getInstance().getCode(themeId);
        ShareHelper.startWeChatShare(context, scene, themeId, null, shareCode);
        dismiss();
        // Any scene other than SCENE_FRIEND is reported as the timeline channel.
        String channel = context.getString((scene == ShareHelper.SCENE_FRIEND) ? R.string.share_wechat_friend : R.string.share_wechat_timeline);
        ReportManager.getInstance().reportShare(context, themeId, channel);
    }

    final void shareToWeChatWithCheck(int scene) {
        if (owned) {
            showProgress();
            pendingAction = new WeChatShareAction(this, scene);
            verifyPurchase();
        } else {
            shareToWeChat(scene);
        }
    }

    final void saveToAlbum() {
        try {
            // The toast shows only when saving returns true. A false return or an exception gives
            // the user no message.
            if (AppDirectory.saveImageToAlbum(PathUtils.getThemeImagePath(themeId), context)) {
                Toast.makeText(context, context.getString(R.string.saved_to_album), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void show() {
        // Registers at most once until dismiss. If registration throws, receiver returns to null
        // so dismiss will not try to unregister it.
        if (receiver == null) {
            receiver = new ShareEndReceiver(this);
            IntentFilter filter = new IntentFilter("com.yy.only.international.share.ACTION_TWITTER_SHARE_END");
            try {
                context.registerReceiver(receiver, filter);
            } catch (Exception e) {
                e.printStackTrace();
                receiver = null;
            }
        }
        dialog.show();
    }

    public final boolean isShowing() {
        return dialog.isShowing();
    }

    public final void dismiss() {
        if (receiver != null) {
            try {
                // Unregister errors are swallowed so the dialog still closes.
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            receiver = null;
        }
        // Reported on every dismiss, including the one each share method triggers.
        ReportManager.getInstance().reportShareClosed(dialog.getContext(), themeId);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        dialog.dismiss();
    }

    public final void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    protected final void hideProgressAndClear() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        pendingAction = null;
    }

    private void showProgress() {
        ensureProgressDialog();
        progressDialog.show();
    }

    private void verifyPurchase() {
        // An unsynced theme list is loaded by ThemeSyncTask first. Otherwise the code check runs
        // straight away.
        if (!AccountManager.getInstance().getThemeSync().isSynced(themeId)) {
            new ThemeSyncTask(this).execute((Void) null);
        } else {
            syncThemeThenRun();
        }
    }

    protected final void syncThemeThenRun() {
        final String shareCode = ShareCodeCache.getInstance().getCode(themeId);
        // With no cached code, the server id is looked up in the synced list. For example, a match
        // with server id 42 fetches the code for 42, and no match leaves -1. ThemeFetchCallback
        // handles the reply.
        if (shareCode == null) {
            long serverId = -1;
            for (ThemePackageModel pack : AccountManager.getInstance().getThemeSync().getThemes()) {
                if (themeId.equals(pack.getThemeID())) {
                    serverId = pack.getServerID();
                    break;
                }
            }
            ThemeApi.fetchShareCode(serverId, new ThemeFetchCallback(this));
        } else {
            // With a cached code, the pending share runs now. If hideProgressAndClear already
            // cleared it, nothing happens.
            if (pendingAction != null) {
                pendingAction.run();
            }
        }
    }

}
