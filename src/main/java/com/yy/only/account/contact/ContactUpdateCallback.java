/*
 * Handles the profile update reply. On status 200 with a true result, it re-runs
 * AccountManager.login with the returned contact and token, which saves the contact, rebuilds the
 * sync managers and notifies listeners; every other outcome is dropped.
 */
package com.yy.only.account.contact;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Listener;
import com.yy.only.account.AccountManager;
import com.yy.only.utils.ValueHolder;

import org.json.JSONObject;

final class ContactUpdateCallback extends Listener {
    final ContactStore store;

    ContactUpdateCallback(ContactStore store) {
        this.store = store;
    }

    @Override
    public void onSuccess(Object response) {
        String responseText = (String) response;
        try {
            JSONObject json = new JSONObject(responseText);
            int status = json.getInt("status");
            // The message field must be present; a reply without it throws and is discarded.
            json.getString("message");
            if (status == 300) { // token expired
            } else if (status != 200) {
            } else {	//result of success
                JSONObject data = json.getJSONObject("data");
                ValueHolder<String> tokenId = new ValueHolder<String>(null);
                ValueHolder<Boolean> result = new ValueHolder<Boolean>(false);
                AccountInfo contact = ContactStore.parseContact(data, tokenId, result);
                // If parseContact fails, result keeps its starting value of false, so login is
                // skipped.
                if (result.value) {
                    AccountManager.getInstance().login(contact, tokenId.value);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(NetroidError error) {
        if (error != null)
            error.getMessage();
    }
}
