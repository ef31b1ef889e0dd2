package com.yy.only.utils;

import com.yy.only.lol.LolAccount;

final class LolAccountCallback extends com.duowan.mobile.netroid.p {
	final LolAccount account;

	LolAccountCallback(LolAccount account) {
		this.account = account;
	}

	/**
	 * Saves the reply as player info with currentUserOnly false, so a refresh never uploads.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final void a(Object object) {
		String json = (String) object;
		LolAccountStore.saveAccount(account, json, false);
	}
}
