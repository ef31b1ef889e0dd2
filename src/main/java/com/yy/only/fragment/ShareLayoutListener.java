/*
 * Waits for a view's first global layout, then opens a ShareDialog for theme themeId, provided
 * ThemeShareFragment is still attached. The dialog gets a minimal ThemePackageModel that holds
 * only the theme id. Submit is enabled when shouldSubmit is set, and dismissal is reported through
 * ShareDismissListener.
 */
package com.yy.only.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.share.ShareDialog;

final class ShareLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final ThemeShareFragment fragment;
  final View view;
  final String themeId;
  final boolean isFromCache;
  final boolean shouldSubmit;

  ShareLayoutListener(ThemeShareFragment fragment, View view, String themeId, boolean isFromCache, boolean shouldSubmit)
  {
    this.fragment = fragment;
    this.view = view;
    this.themeId = themeId;
    this.isFromCache = isFromCache;
    this.shouldSubmit = shouldSubmit;
  }

  @Override
  public final void onGlobalLayout()
  {
    // The listener removes itself first, so the dialog opens once rather than on every later
    // layout pass.
    this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    if (this.fragment.isAdded()) {
      ShareDialog shareDialog = new ShareDialog(this.fragment.getActivity(), this.themeId, !this.isFromCache);
      ThemePackageModel themeModel = new ThemePackageModel();
      themeModel.setThemeID(this.themeId);
      shareDialog.setThemeModel(themeModel);
      if (this.shouldSubmit)
        shareDialog.enableSubmit();
      shareDialog.setOnDismissListener(new ShareDismissListener(this));
      shareDialog.show();
    }
  }
}
