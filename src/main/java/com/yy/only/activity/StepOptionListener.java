/*
 * Guard-screen counterpart of StepClickListener: stores true under the given key and opens the
 * guide for that step, but has no button to mark done. Both screens share a step's flag only when
 * their callers pass the same key.
 */
package com.yy.only.activity;

import com.yy.only.guide.BlackListEntity;
import com.yy.only.guide.SafetyStewardGuideController;
import com.yy.only.guide.Step;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.view.OnOptionClickListener;

final class StepOptionListener implements OnOptionClickListener {
	final LockScreenGuardSetActivity activity;
	final String key;
	final Step step;
	final BlackListEntity entity;
	
	StepOptionListener(LockScreenGuardSetActivity activity, String key, Step step, BlackListEntity entity) {
		this.activity = activity;
		this.key = key;
		this.step = step;
		this.entity = entity;
	}
	
	@Override
	public void onOptionClick(Object option) {
		PreferenceStorage.putBoolean(key, true);
		SafetyStewardGuideController.guideStep(activity, step, entity);
	}
}
