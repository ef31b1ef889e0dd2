/*
 * Handles a player info query: the response is taken as a JSON string and saved with the account,
 * without any upload.
 */
package com.yy.only.utils;

import com.duowan.mobile.netroid.Listener;
import com.yy.only.lol.LolAccount;

final class LolAccountCallback extends Listener {
	final LolAccount account;

	LolAccountCallback(LolAccount account) {
		this.account = account;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onSuccess(Object response) {
		String json = (String) response;
		LolAccountStore.saveAccount(account, json, false);
	}
}
