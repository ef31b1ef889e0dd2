/*
 * On tap, shows a long toast, registers the settings activity as the update agent's listener so it
 * receives the result, and then forces an update check.
 */
package com.yy.only.activity;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.yy.only.R;
import com.yy.only.view.OnOptionClickListener;

final class CheckVersionListener implements OnOptionClickListener {
	final LockSettingActivity activity;
	
	CheckVersionListener(LockSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOptionClick(Object option) {
		Toast.makeText(activity, activity.getString(R.string.checking_version), Toast.LENGTH_LONG).show();
		UmengUpdateAgent.setUpdateListener(activity);
		UmengUpdateAgent.forceUpdate(activity);
	}
}
