/*
 * On any tap of its option, broadcasts the apply-theme-changed action; neither the option nor its
 * checked state is read here.
 */
package com.yy.only.activity;

import android.content.Intent;

import com.yy.only.view.OnOptionClickListener;

final class HideUnlockToggleListener implements OnOptionClickListener {
	final LockSettingActivity activity;
	
	HideUnlockToggleListener(LockSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOptionClick(Object option) {
		Intent intent = new Intent("com.yy.only.ACTION_APPLY_THEME_CHANGED");
		activity.sendBroadcast(intent);
	}
}
