package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK: the answer of an update check (status 0 = update, 1 = no update).
 */
public interface UmengUpdateListener {
	void onUpdateReturned(int status, UpdateResponse response);
}
