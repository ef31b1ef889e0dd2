package com.yy.only.account.contact;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Listener;
import com.yy.only.account.AccountManager;
import com.yy.only.utils.ValueHolder;

import org.json.JSONObject;

final class ContactUpdateCallback extends Listener {
    final ContactStore store;
    final ContactCallback callback;

    ContactUpdateCallback(ContactStore store) {
        this.store = store;
        this.callback = null;
    }

    @Override
    public void onSuccess(Object obj) {
        String responseText = (String) obj;
        try {
            JSONObject json = new JSONObject(responseText);
            int status = json.getInt("status");
            json.getString("message");
            if (status == 300) { // token expired
                final ContactCallback callRefer = callback;

            } else if (status != 200) {
                final ContactCallback callRefer = callback;

            } else {	//result of success
                JSONObject data = json.getJSONObject("data");
                ValueHolder<String> tokenId = new ValueHolder<String>(null);
                ValueHolder<Boolean> result = new ValueHolder<Boolean>(false);
                AccountInfo contact = ContactStore.parseContact(data, tokenId, result);
                if (result.value) {
                    AccountManager.getInstance().login(contact, tokenId.value);
                    final ContactCallback callRefer = callback;
                } else {
                    final ContactCallback callRefer = callback;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            final ContactCallback callRefer = callback;
        }
    }

    @Override
    public void onError(NetroidError error) {
        final ContactCallback callRefer = callback;
        if (error != null)
            error.getMessage();
    }
}
