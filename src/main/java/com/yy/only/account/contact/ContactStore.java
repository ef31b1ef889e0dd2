/*
 * Holds the signed-in user's AccountInfo, saves it as Gson JSON in preferences, and hands out
 * clones instead of the stored object. Profile edits go out as a multipart upload, and
 * ContactUpdateCallback feeds the reply back through AccountManager.login into setContact.
 * parseContact turns a server appToken object into an AccountInfo and its token.
 */
package com.yy.only.account.contact;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yy.only.account.AccountManager;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.upload.MultipartRequest;
import com.yy.only.utils.FileDownloader;
import com.yy.only.utils.ValueHolder;

import java.util.HashMap;

import org.json.JSONObject;

public final class ContactStore {
    private AccountInfo contact = null;
    private ContactListener listener = null;

    public ContactStore(ContactListener listener) {
        this.listener = listener;

        String contactString = PreferenceStorage.getString("PREFERENCE_KEY_MYSELF_CONTACT", "");
        Gson gson = new Gson();
        // Malformed saved JSON is caught and leaves the store without a contact.
        try {
            contact = gson.fromJson(contactString, AccountInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            contact = null;
        }
    }

    public AccountInfo getContact() {
        return contact == null ? null : (AccountInfo) contact.clone();
    }

    public void setContact(AccountInfo contact) {
        if (contact != null)
            this.contact = (AccountInfo) contact.clone();
        else
            this.contact = null;

        // A null contact is written as Gson's JSON null, which the constructor reads back as null.
        Gson gson = new Gson();
        String contactString = gson.toJson(contact);
        PreferenceStorage.putString("PREFERENCE_KEY_MYSELF_CONTACT", contactString);
        // Listeners are told that the themes changed, not the contact; login() fires the contact
        // events itself.
        if (listener != null)
            listener.notifyThemesChanged();
    }

    public void updateProfile(final String newName, final int newSex, final String localPath) {
        HashMap<String, String> textMap = new HashMap<String, String>();
        textMap.put("tokenId", AccountManager.getInstance().getTokenId());
        textMap.put("sex", String.valueOf(newSex));
        // Sex is always sent, but name and head image only when non-empty, so updateProfile("", 1,
        // null) uploads just tokenId and sex with no file part.
        if (!TextUtils.isEmpty(newName))
            textMap.put("name", newName);

        HashMap<String, String> fileMap = null;
        if (!TextUtils.isEmpty(localPath)) {
            fileMap = new HashMap<String, String>();
            fileMap.put("headImage", localPath);
        }

        MultipartRequest mpRequest = new MultipartRequest("http://api.example/user/setInfo.do",
                textMap, fileMap, new ContactUpdateCallback(this));
        FileDownloader.getInstance().addRequest(mpRequest);
    }

    public static AccountInfo parseContact(final JSONObject json, final ValueHolder<String> tokenValue, final ValueHolder<Boolean> resultValue) {
        AccountInfo contact = null;
        try {
            JSONObject appToken = json.getJSONObject("appToken");
            long userId = appToken.getLong("userId");
            String headImage = appToken.getString("headImage");
            String name = appToken.getString("name");
            // lolAccount is optional and never throws, while a missing userId, headImage, name or
            // sex throws and yields a null contact.
            String lolAccount = appToken.optString("lolAccount");
            int sex = appToken.getInt("sex");

            // Both holders are written only after every required field has been read, so on
            // failure they keep the caller's values.
            if (tokenValue != null)
                tokenValue.value = appToken.getString("tokenId");

            if (resultValue != null)
                resultValue.value = json.optBoolean("result", false);

            contact = new AccountInfo();
            contact.setUserId(userId);
            contact.setHeadImage(headImage);
            contact.setName(name);
            contact.setSex(sex);
            contact.setLolAccount(lolAccount);
        } catch (Exception e) {
            e.printStackTrace();
            contact = null;
        }

        return contact;
    }

}
