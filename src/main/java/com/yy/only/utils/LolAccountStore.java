/*
 * Keeps a LoL account as JSON, and its player info, in preferences. saveAccount may also upload
 * the account for the logged-in user. refreshPlayerInfo queries player info again for the stored
 * account, and LolAccountCallback saves the answer.
 */
package com.yy.only.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yy.only.account.AccountManager;
import com.yy.only.account.login.LoginManager;
import com.yy.only.account.contact.AccountInfo;
import com.yy.only.lol.LolAccount;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.upload.ImageUploader;

public final class LolAccountStore {
	public static void saveAccount(LolAccount account, String info, boolean currentUserOnly) {
		PreferenceStorage.putString("KEY_LOL_PLAYER_INFO", info);
		String json = new Gson().toJson(account);
		// Uploads only when asked to, when a user is logged in, and when the server copy is
		// missing or differs from this JSON.
		if (currentUserOnly && LoginManager.getInstance().isLoggedIn()) {
			AccountInfo accountInfo = AccountManager.getInstance().getAccountInfo();
			if (accountInfo == null || !json.equals(accountInfo.getLolAccount())) {
				ImageUploader.uploadLolAccount(AccountManager.getInstance().getUserId(), json);
			}
		}
		PreferenceStorage.putString("KEY_OF_LOL_ACCOUNT", json);
	}

	public static void refreshPlayerInfo() {
		String json = PreferenceStorage.getString("KEY_OF_LOL_ACCOUNT", "");
		if (!TextUtils.isEmpty(json)) {
			LolAccount account = ImageUploader.parseLolAccount(json);
			// The query needs both a server name and a player name.
			if (account != null && !TextUtils.isEmpty(account.getServerName()) && !TextUtils.isEmpty(account.getPlayerName())) {
				ImageUploader.queryPlayerInfo(account.getServerName(), account.getPlayerName(), new LolAccountCallback(account));
			}
		}
	}

	public static boolean hasAccount() {
		return !TextUtils.isEmpty(PreferenceStorage.getString("KEY_OF_LOL_ACCOUNT", ""));
	}
}
