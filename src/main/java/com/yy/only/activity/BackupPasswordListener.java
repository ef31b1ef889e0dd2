/*
 * Runs a two-entry setup of the backup password, typed as digits into the activity's dialog. The
 * first entry is held in activity.backupPassword, and the second entry is compared with it. On a
 * match, the value is committed to the private preferences file and the dialog closes. On a
 * mismatch, the pending value is dropped and an error tip shows. PasswordMismatchRunnable then
 * restores the dialog half a second later, so the user starts again from the first entry.
 */
package com.yy.only.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;

import com.yy.only.R;
import com.yy.only.common.OnlyApplication;
import com.yy.only.view.OnPasswordInputListener;

final class BackupPasswordListener implements OnPasswordInputListener {
    final LockSettingActivity activity;

    BackupPasswordListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordInput(int[] digits) {
        // An empty pending value marks the first entry, and TextUtils.isEmpty treats null the same
        // way.
        if (TextUtils.isEmpty(activity.backupPassword)) {
            activity.backupPassword = LockSettingActivity.digitsToString(digits);
            activity.backupPasswordDialog.clearInput();
            activity.backupPasswordDialog.setTips(activity.getString(R.string.confirm_backup_password));
        } else {
            String password = LockSettingActivity.digitsToString(digits);
            // compareTo returns 0 only for equal strings: "1234" against "1234" saves, while
            // "1234" against "1243" takes the mismatch branch.
            if (activity.backupPassword.compareTo(password) == 0) {
                SharedPreferences preferences = activity.getSharedPreferences("PREFERENCE_BACKUP_PASSWORD", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("PREFERENCE_KEY_BACKUP_PASSWORD", activity.backupPassword);
                edit.commit();
                // Cleared after saving so that the next use of the dialog starts again as a first
                // entry.
                activity.backupPassword = "";
                activity.backupPasswordDialog.dismiss();
            } else {
                activity.backupPassword = "";
                activity.backupPasswordDialog.setTips(activity.getString(R.string.backup_password_not_match));
                activity.backupPasswordDialog.setTipsColor(Color.RED);
                activity.backupPasswordDialog.showError();
                OnlyApplication.getInstance().getHandler().postDelayed(new PasswordMismatchRunnable(this), 500L);
            }
        }
    }
}
