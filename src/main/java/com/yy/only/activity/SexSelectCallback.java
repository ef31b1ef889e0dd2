/*
 * Applies a confirmed sex choice. It shows the text in the view, stores the choice in the profile
 * and sends the profile's name and sex to the account manager.
 */
package com.yy.only.activity;

import com.yy.only.R;
import com.yy.only.account.AccountManager;
import com.yy.only.dialog.TextInputCallback;

final class SexSelectCallback implements TextInputCallback
{
  final ProfileEditClickListener listener;

  SexSelectCallback(ProfileEditClickListener clickListener)
  {
    this.listener = clickListener;
  }

  @Override
  public final void onTextConfirmed(String text)
  {
    listener.view.setText(text);
    // 1 = male, 2 = female
    listener.activity.profile.setSex(text.equals(listener.activity.getString(R.string.sex_man)) ? 1 : 2);
    AccountManager.getInstance().updateProfile(listener.activity.profile.getName(), listener.activity.profile.getSex(), null);
  }
}
