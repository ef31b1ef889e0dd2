/*
 * Receives the confirmed name from the picker dialog. It shows the name in the clicked text view,
 * stores it in the activity's profile and sends both name and sex to the account manager.
 */
package com.yy.only.activity;

import com.yy.only.account.AccountManager;
import com.yy.only.dialog.TextInputCallback;

final class ProfileFieldCallback implements TextInputCallback {
    final ProfileFieldClickListener listener;

    ProfileFieldCallback(ProfileFieldClickListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public final void onTextConfirmed(String text) {
        this.listener.view.setText(text);
        this.listener.activity.profile.setName(text);
        // The name is read back from the profile after setName, and sex is passed on unchanged, so
        // the update always carries both fields; the third argument is null.
        AccountManager.getInstance().updateProfile(this.listener.activity.profile.getName(), this.listener.activity.profile.getSex(), null);
    }
}
