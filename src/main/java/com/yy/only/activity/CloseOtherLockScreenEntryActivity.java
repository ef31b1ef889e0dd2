/*
 * Entry screen with a row that opens CloseOtherLockScreenActivity and a checkbox option, added in
 * code, for the PREFERENCE_AUTO_DISABLE_SYSTEM_LOCK preference. The checkbox starts from the
 * stored value, and its clicks go to AutoDisableCallback, which gets both the activity and the
 * view.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.yy.only.R;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.view.OptionalClickbleComponentView;
import com.yy.only.view.TitleBar;

/** Entry to the other lock screen apps, with the auto-disable-system-lock switch. */
public class CloseOtherLockScreenEntryActivity extends BasicActivity {

    /**
     * Opens the list of other lock screen apps; the entry row's EntryClickListener holds this
     * activity.
     */
    void handleEntryClick() {
        startActivity(new Intent(this, CloseOtherLockScreenActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.close_other_lock_screen_entry_activity);
        TitleBar.setup(this, getString(R.string.disable_other_lock));
        findViewById(R.id.other_lock_entry).setOnClickListener(new EntryClickListener(this));
        OptionalClickbleComponentView autoDisableView = new OptionalClickbleComponentView(this,
                OptionalClickbleComponentView.Type.CHECKBOX, getString(R.string.auto_disable_system_lock), null);
        // Defaults to true, so the option shows checked until it is turned off.
        autoDisableView.setChecked(PreferenceStorage.getBoolean("PREFERENCE_AUTO_DISABLE_SYSTEM_LOCK", true));
        autoDisableView.setOnOptionClickListener(new AutoDisableCallback(this, autoDisableView));
        ((LinearLayout) findViewById(R.id.other_lock_options)).addView(autoDisableView);
    }
}
