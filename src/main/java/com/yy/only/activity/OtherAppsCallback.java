package com.yy.only.activity;

import com.yy.only.guide.BlackListEntity;
import com.yy.only.guide.BlackListLoadListener;

import java.util.List;

final class OtherAppsCallback implements BlackListLoadListener {
	final LockScreenGuardSetActivity activity;
	
	OtherAppsCallback(LockScreenGuardSetActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onListLoaded(List<BlackListEntity> list) {
		// The loaded list is passed on as is; showOtherApps handles null or empty lists.
		activity.showOtherApps(list);
	}
}
