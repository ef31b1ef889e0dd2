/*
 * When the share dialog closes, this tells the ThemeShareFragment's shareListener, if one is set,
 * that sharing has ended for that fragment.
 */
package com.yy.only.fragment;

import android.content.DialogInterface;

final class ShareDismissListener
  implements DialogInterface.OnDismissListener
{
  final ShareLayoutListener parent;

  ShareDismissListener(ShareLayoutListener parent)
  {
    this.parent = parent;
  }

  @Override
  public final void onDismiss(DialogInterface dialog)
  {
    if (this.parent.fragment.shareListener != null)
      this.parent.fragment.shareListener.onThemeShareClosed(this.parent.fragment);
  }
}
