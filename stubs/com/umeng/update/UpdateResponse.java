package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK: the result of an update check.
 */
public class UpdateResponse {
	public boolean hasUpdate;

	UpdateResponse(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}
}
