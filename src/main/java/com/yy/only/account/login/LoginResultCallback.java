/*
 * Turns the server's login answer into a stored account, or into an error for the caller.
 */
package com.yy.only.account.login;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Listener;
import com.yy.only.account.AccountManager;
import com.yy.only.account.contact.AccountInfo;
import com.yy.only.account.contact.ContactStore;
import com.yy.only.utils.ValueHolder;

import org.json.JSONObject;

final class LoginResultCallback extends Listener<JSONObject> {
	final LoginCallback callback;

	LoginResultCallback(LoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(JSONObject json) {
		// Success needs status 200 and a parsed contact with the result flag set; only then do
		// AccountManager get the account and token and the caller hear of success.
		if (json.optInt("status") == 200) {
			ValueHolder<String> tokenId = new ValueHolder<String>(null);
			ValueHolder<Boolean> result = new ValueHolder<Boolean>(false);
			AccountInfo contact = ContactStore.parseContact(json.optJSONObject("data"), tokenId, result);
			if (contact != null && result.value) {
				AccountManager.getInstance().login(contact, tokenId.value);
				callback.onLoginSuccess();
				return;
			}
		}
		// Every other answer ends here, reporting the server's message or, when it has none, the
		// whole JSON text.
		callback.onLoginError(json.optString("message", json.toString()));
	}

	@Override
	public void onError(NetroidError error) {
		callback.onLoginError(error.getMessage());
	}
}
