/*
 * Builds the lock settings screen in code as three sections: required, base and other. Each
 * section is a header followed by option rows whose states come from PreferenceStorage and
 * AppDirectory. Clicks go to small listener classes that receive this activity. The
 * backup-password flow uses a dialog that is created once and reused, collecting digits through
 * its input listener. onResume refreshes the lock-permission row, and the activity also acts as
 * the update listener that reports when no new version exists.
 */
package com.yy.only.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.yy.only.R;
import com.yy.only.guide.SafetyStewardGuideController;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.AppDirectory;
import com.yy.only.utils.PermissionUtil;
import com.yy.only.view.BackupPasswordDialog;
import com.yy.only.view.OptionalClickbleComponentView;

public class LockSettingActivity extends BasicActivity implements UmengUpdateListener {
    private OptionalClickbleComponentView lockPermissionView;
    BackupPasswordDialog backupPasswordDialog;
    /**
     * Reset to an empty string each time the dialog is shown.
     */
    String backupPassword;

    // Turns each digit into its character ('0' + digit)
    static String digitsToString(int[] digits) {
        StringBuilder builder = new StringBuilder();
        // A null array gives an empty string. {1, 2, 3} gives "123", and values outside 0 to 9
        // turn into other characters.
        if (digits != null) {
            for (int digit : digits) {
                builder.append((char) (digit + 48));
            }
        }
        return builder.toString();
    }

    void showBackupPasswordDialog(OptionalClickbleComponentView view) {
        // The dialog and its listeners are made on the first call only, so the submit listener
        // keeps the view from that first call.
        if (backupPasswordDialog == null) {
            backupPasswordDialog = new BackupPasswordDialog(this);
            backupPasswordDialog.setInputListener(new BackupPasswordListener(this));
            backupPasswordDialog.setResultListener(new BackupPasswordSubmitListener(this, view));
        }
        backupPassword = "";
        backupPasswordDialog.clearInput();
        backupPasswordDialog.setTips(getString(R.string.set_backup_password_tips));
        // Every show starts from cleared input, the set-password tips and state -1.
        backupPasswordDialog.setState(-1);
        // Shown inside the window's decor view, on top of the whole screen.
        backupPasswordDialog.showIn((ViewGroup) getWindow().getDecorView());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_setting_layout);
        findViewById(R.id.help).setOnClickListener(new HelpClickListener(this));
        LinearLayout container = (LinearLayout) findViewById(R.id.container);
        SectionHeaderView requiredHeader = new SectionHeaderView(this, this);
        requiredHeader.setText(R.string.required_setting);
        container.addView(requiredHeader, SectionHeaderView.defaultLayoutParams());
        lockPermissionView = new OptionalClickbleComponentView(this,
                OptionalClickbleComponentView.Type.SHARP, getString(R.string.set_lock_permission),
                getString(R.string.diy_only_disappear_summary));
        container.addView(lockPermissionView);
        lockPermissionView.setOnOptionClickListener(new LockPermissionListener(this));
        // Hidden rather than removed when permissions are unsupported, so onResume can still
        // update it.
        if (!PermissionUtil.isSupported()) {
            lockPermissionView.setVisibility(View.GONE);
        }
        OptionalClickbleComponentView disableOtherLockView = new OptionalClickbleComponentView(this,
                OptionalClickbleComponentView.Type.SHARP, getString(R.string.disable_other_lock),
                getString(R.string.disable_other_lock_summary));
        disableOtherLockView.setOnOptionClickListener(new DisableOtherLockListener(this));
        container.addView(disableOtherLockView);
        OptionalClickbleComponentView backupPasswordView = new OptionalClickbleComponentView(this,
                OptionalClickbleComponentView.Type.CHECKBOX, getString(R.string.enable_backup_password), null);
        // Once PREFERENCE_DID_SET_BACKUP_PASSWORD is true the row is disabled. Its check mark
        // shows whether a backup password is stored.
        backupPasswordView.setOptionEnabled(!PreferenceStorage.getBoolean("PREFERENCE_DID_SET_BACKUP_PASSWORD", false));
        backupPasswordView.setOnOptionClickListener(new BackupPasswordToggleListener(this));
        backupPasswordView.setChecked(!TextUtils.isEmpty(AppDirectory.getBackupPassword()));
        container.addView(backupPasswordView);

        SectionHeaderView baseHeader = new SectionHeaderView(this, this);
        baseHeader.setText(R.string.base_setting);
        container.addView(baseHeader, SectionHeaderView.defaultLayoutParams());
        OptionalClickbleComponentView allowLine = new OptionalClickbleComponentView(this,
                OptionalClickbleComponentView.Type.CHECKBOX, getString(R.string.enable_lock_fun), null);
        allowLine.setOnOptionClickListener(new EnableLockToggleListener(this, allowLine));
        // These preference keys are the text of the string resources, so a stored value is found
        // only while that text stays the same. Enable-lock and notification default to true; the
        // others default to false.
        allowLine.setChecked(PreferenceStorage.getBoolean(getString(R.string.enable_lock_fun), true));
        container.addView(allowLine);
        OptionalClickbleComponentView allowNotify = new OptionalClickbleComponentView(this,
                OptionalClickbleComponentView.Type.CHECKBOX, getString(R.string.allow_notification_permission),
                getString(R.string.allow_notification_permission_summary));
        allowNotify.setOnOptionClickListener(new NotificationToggleListener(this, allowNotify));
        // hideLine is added to the container before allowNotify, so it appears above it even
        // though it is created after.
        OptionalClickbleComponentView hideLine = new OptionalClickbleComponentView(this,
                OptionalClickbleComponentView.Type.CHECKBOX, getString(R.string.hide_unlock_line), null);
        hideLine.setChecked(PreferenceStorage.getBoolean(getString(R.string.hide_unlock_line), false));
        hideLine.setOnOptionClickListener(new HideUnlockToggleListener(this));
        container.addView(hideLine);
        allowNotify.setChecked(PreferenceStorage.getBoolean(getString(R.string.allow_notification_permission), true));
        container.addView(allowNotify);
        OptionalClickbleComponentView soundEffectView = new OptionalClickbleComponentView(this,
                OptionalClickbleComponentView.Type.CHECKBOX, getString(R.string.sound_effect), null);
        soundEffectView.setChecked(PreferenceStorage.getBoolean(getString(R.string.sound_effect), false));
        container.addView(soundEffectView);
        OptionalClickbleComponentView vibrateEffectView = new OptionalClickbleComponentView(this,
                OptionalClickbleComponentView.Type.CHECKBOX, getString(R.string.vibrate_effect), null);
        vibrateEffectView.setChecked(PreferenceStorage.getBoolean(getString(R.string.vibrate_effect), false));
        container.addView(vibrateEffectView);

        SectionHeaderView otherHeader = new SectionHeaderView(this, this);
        otherHeader.setText(R.string.other_settings);
        container.addView(otherHeader, SectionHeaderView.defaultLayoutParams());
        String versionName = AppDirectory.getVersionName();
        // The current version name is shown as the row's summary.
        OptionalClickbleComponentView checkNewVerView = new OptionalClickbleComponentView(this,
                OptionalClickbleComponentView.Type.SHARP, getString(R.string.check_version), versionName);
        container.addView(checkNewVerView);
        checkNewVerView.setOnOptionClickListener(new CheckVersionListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume so the row reflects permission changes made in other screens.
        // The row is enabled only while the lock permission is missing.
        if (SafetyStewardGuideController.isLockPermissionSet()) {
            lockPermissionView.setOptionEnabled(false);
        } else {
            lockPermissionView.setOptionEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // A toast appears only for a non-null response with no update. The listener is cleared
        // after any result, so later update checks do not call back here.
        if (updateInfo != null && !updateInfo.hasUpdate) {
            Toast.makeText(LockSettingActivity.this, getString(R.string.no_new_version), Toast.LENGTH_SHORT).show();
        }
        UmengUpdateAgent.setUpdateListener(null);
    }

}
