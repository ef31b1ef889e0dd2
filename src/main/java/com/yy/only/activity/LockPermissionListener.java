/*
 * Settings option that launches the steward guide and logs a click-count analytics event.
 * StewardClickListener runs the same two calls from the feedback screen and also finishes its
 * activity.
 */
package com.yy.only.activity;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.common.OnlyApplication;
import com.yy.only.guide.SafetyStewardGuideController;
import com.yy.only.view.OnOptionClickListener;

final class LockPermissionListener implements OnOptionClickListener {
	final LockSettingActivity activity;
	
	LockPermissionListener(LockSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOptionClick(Object option) {
		SafetyStewardGuideController.startSteward();
        MobclickAgent.onEvent(OnlyApplication.getInstance(), "stewardSettingClickCount");
	}
}
