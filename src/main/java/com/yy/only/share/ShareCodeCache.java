/*
 * Keeps a map from theme id to share code in memory and persists it as JSON under one preference
 * key. The lazily created singleton loads the map once, and each putCode rewrites the whole stored
 * map.
 */
package com.yy.only.share;

import com.google.gson.Gson;
import com.yy.only.storage.PreferenceStorage;

import java.util.HashMap;

public final class ShareCodeCache {
    private static ShareCodeCache instance = null;
    private static String PREF_KEY = "PREF_SHARE_CODE_CACHE";
    private HashMap<String, String> codes;

    public static synchronized ShareCodeCache getInstance() {
        if (instance == null) {
            instance = new ShareCodeCache();
        }
        return instance;
    }

    private ShareCodeCache() {
        try {
            // An empty stored string makes Gson return null, and bad JSON throws. Either way, the
            // map below starts empty.
            codes = new Gson().fromJson(PreferenceStorage.getString(PREF_KEY, ""), new ShareCodeTypeToken().getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (codes == null) {
            codes = new HashMap<String, String>();
        }
    }

    public final void putCode(String themeId, String shareCode) {
        codes.put(themeId, shareCode);
        String value = new Gson().toJson(codes);
        PreferenceStorage.putString(PREF_KEY, value);
    }

    public final String getCode(String themeId) {
        // Returns null for an unknown theme. ShareController treats null as "fetch a code first".
        return codes.get(themeId);
    }
}
