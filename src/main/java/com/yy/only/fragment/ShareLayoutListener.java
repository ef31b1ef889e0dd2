package com.yy.only.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.share.ShareDialog;

/**
 * Opens the share dialog after the next layout pass of the given view.
 */
final class ShareLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final ThemeShareFragment fragment;
  final View view;
  final String themeId;
  final boolean isFromCache;
  final boolean shouldSubmit;

  ShareLayoutListener(ThemeShareFragment paramThemeShareFragment, View paramView, String paramString, boolean paramBoolean1, boolean paramBoolean2)
  {
    this.fragment = paramThemeShareFragment;
    this.view = paramView;
    this.themeId = paramString;
    this.isFromCache = paramBoolean1;
    this.shouldSubmit = paramBoolean2;
  }

  @Override
  public final void onGlobalLayout()
  {
    // The listener is removed first, so later layout passes open no further dialogs.
    this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    // Skipped when the fragment is detached, since getActivity() may then return null.
    if (this.fragment.isAdded()) {
      // The third argument is the opposite of isFromCache.
      ShareDialog localShareDialog = new ShareDialog(this.fragment.getActivity(), this.themeId, !this.isFromCache);
      ThemePackageModel localThemePackageModel = new ThemePackageModel();
      localThemePackageModel.setThemeID(this.themeId);
      localShareDialog.setThemeModel(localThemePackageModel);
      if (this.shouldSubmit)
        localShareDialog.enableSubmit();
      localShareDialog.setOnDismissListener(new ShareDismissListener(this));
      localShareDialog.show();
    }
  }
}
