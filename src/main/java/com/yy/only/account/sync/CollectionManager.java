/*
 * Keeps the favourites list in memory and mirrors it to the preferences as JSON when there is no
 * token, or to the server through ThemeApi when there is one. Call prepare or start first; start
 * also fetches the server list. Local edits show at once, and those made before the server list
 * arrives are replayed on top of it.
 */
package com.yy.only.account.sync;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.only.account.api.ThemeApi;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.storage.PreferenceStorage;

import java.util.ArrayList;

// The user's favourite themes: in the preferences while logged out, on the server with a token
public final class CollectionManager {
	private static final String LOCAL_KEY = "PREFERENCE_KEY_LOCAL_COLLECTIONS";
	final String tokenId;
	SyncStateListener listener;
	private ArrayList<ThemePackageModel> collections = new ArrayList<ThemePackageModel>();
	private boolean prepared = false;
	// Changes made on the device while the list request is on its way; its answer keeps them
	private ArrayList<Pair<ThemePackageModel, Boolean>> unanswered;

	public CollectionManager(String tokenId, SyncStateListener listener) {
		this.tokenId = tokenId;
		this.listener = listener;
	}

	// Loads the favourites kept on the device
	public void prepare() {
		prepared = true;
		// With a token the device copy is not read, because the list comes from the server in
		// start.
		if (!TextUtils.isEmpty(tokenId))
			return;
		String json = PreferenceStorage.getString(LOCAL_KEY, "");
		try {
			ArrayList<ThemePackageModel> list = new Gson().fromJson(json,
					TypeToken.getParameterized(ArrayList.class, ThemePackageModel.class).getType());
			// A null parse result keeps the current empty list; a malformed value throws and is
			// only logged.
			if (list != null)
				setCollections(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void start() {
		if (!prepared)
			prepare();
		if (!TextUtils.isEmpty(tokenId)) {
			// The record is created before the request, so edits made while the request is on its
			// way are kept for setCollections.
			unanswered = new ArrayList<Pair<ThemePackageModel, Boolean>>();
			ThemeApi.fetchThemeList(0, 100, new CollectionListListener(this));
		}
	}

	public void release() {
		listener = null;
	}

	synchronized void setCollections(ArrayList<ThemePackageModel> list) {
		collections = list;
		// Example: the user adds theme A while the fetch is pending and the server list lacks A,
		// so replaying (A, true) puts A at its front; recording stops after this.
		if (unanswered != null)
			for (Pair<ThemePackageModel, Boolean> change : unanswered)
				apply(change.first, change.second);
		unanswered = null;
	}

	public synchronized ArrayList<ThemePackageModel> getCollections() {
		// Returns a copy, so callers can iterate over it while other threads change the list.
		return new ArrayList<ThemePackageModel>(collections);
	}

	public synchronized boolean isCollected(String themeId) {
		return indexOf(themeId) >= 0;
	}

	/**
	 * Not synchronized itself; every caller holds the lock.
	 */
	private int indexOf(String themeId) {
		for (int i = 0; i < collections.size(); i++) {
			if (collections.get(i).getThemeID().equals(themeId))
				return i;
		}
		return -1;
	}

	// The favourites made while logged out move to the account
	public void addCollections(ArrayList<ThemePackageModel> list) {
		for (ThemePackageModel theme : list)
			add(theme);
		// Clears the logged-out copy once every theme has gone through add.
		PreferenceStorage.putString(LOCAL_KEY, "");
	}

	public void add(ThemePackageModel theme) {
		// The server is asked only when the list really changed and there is a token, so a
		// repeated add sends nothing.
		if (update(theme, true) && !TextUtils.isEmpty(tokenId))
			ThemeApi.addTheme(theme.getServerID(), new CollectionSyncListener(this, theme, true));
	}

	public void remove(ThemePackageModel theme) {
		if (update(theme, false) && !TextUtils.isEmpty(tokenId))
			ThemeApi.deleteFavoriteTheme(theme.getServerID(), new CollectionSyncListener(this, theme, false));
	}

	// Changes the list on the device; false if there was nothing to change
	boolean update(ThemePackageModel theme, boolean add) {
		synchronized (this) {
			if (!apply(theme, add))
				return false;
			if (unanswered != null)
				unanswered.add(Pair.create(theme, add));
		}
		// The preference write and the listener call run outside the lock.
		changed();
		return true;
	}

	private boolean apply(ThemePackageModel theme, boolean add) {
		int index = indexOf(theme.getThemeID());
		// Nothing changes when adding a theme already present or removing one that is absent, e.g.
		// an add that finds index 2 or a remove that finds -1 returns false.
		if (add == (index >= 0))
			return false;
		if (add)
			collections.add(0, theme);
		else
			collections.remove(index);
		return true;
	}

	void changed() {
		// Only the logged-out list is saved on the device; with a token the server holds it.
		if (TextUtils.isEmpty(tokenId))
			PreferenceStorage.putString(LOCAL_KEY, new Gson().toJson(getCollections()));
		if (listener != null)
			listener.notifyThemesChanged();
	}
}
