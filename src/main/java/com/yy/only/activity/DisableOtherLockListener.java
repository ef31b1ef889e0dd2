/*
 * Settings option that logs the same analytics event and opens the same entry screen as the
 * feedback screen's close-other-lock button. Unlike that button, it keeps the settings activity
 * open instead of finishing it.
 */
package com.yy.only.activity;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.common.OnlyApplication;
import com.yy.only.view.OnOptionClickListener;

final class DisableOtherLockListener implements OnOptionClickListener {
	final LockSettingActivity activity;
	
	DisableOtherLockListener(LockSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOptionClick(Object option) {
		MobclickAgent.onEvent(OnlyApplication.getInstance(), "close_other_lock");
		Intent intent = new Intent(activity, CloseOtherLockScreenEntryActivity.class);
		activity.startActivity(intent);
	}
}
