/*
 * Keeps the logged-in account's token and contact, and owns the two sync managers built from that
 * token. The token is read from preferences at construction; login() replaces it, rebuilds both
 * managers and sends events to the registered listeners. ContactStore and the managers call back
 * into this singleton through the listener interfaces it implements, and it relays each call to
 * its own listener lists in registration order.
 */
package com.yy.only.account;

import android.text.TextUtils;
import android.util.Log;

import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.yy.only.account.contact.AccountInfo;
import com.yy.only.account.contact.ContactListener;
import com.yy.only.account.contact.ContactStore;
import com.yy.only.account.sync.AccountStateListener;
import com.yy.only.account.sync.CollectionManager;
import com.yy.only.account.sync.SyncStateListener;
import com.yy.only.account.sync.ThemeSyncManager;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.FileDownloader;

import java.util.ArrayList;
import java.util.Locale;

// 登录用户的管理：帐号信息、token，以及主题的收藏和同步

public final class AccountManager implements ContactListener, SyncStateListener, AccountStateListener {
	/**
	 * Created lazily under the class lock by getInstance and never cleared here.
	 */
	private static AccountManager instance = null;

	public static synchronized AccountManager getInstance() {
		if (instance == null)
			instance = new AccountManager();
		return instance;
	}

	private ContactStore contactStore = null;
	private String tokenId = "";
	
	/**
	 * The listener lists are plain ArrayLists walked with for-each, so a listener that adds or
	 * removes itself during a notification makes the loop throw ConcurrentModificationException.
	 */
	private ArrayList<ContactStateListener> contactListeners = new ArrayList<ContactStateListener>();	

	private ArrayList<ThemeListChangeListener> themeListeners = new ArrayList<ThemeListChangeListener>();
	private ArrayList<TokenListener> tokenListeners = new ArrayList<TokenListener>();
	private ArrayList<FirstSyncListener> syncListeners = new ArrayList<FirstSyncListener>();
	/**
	 * Package-visible so AccountInitTask can start them. Both are replaced on every login(), so
	 * callers should not cache these references.
	 */
	ThemeSyncManager themeSync = null;
	CollectionManager collection = null;

	private AccountManager() {
		tokenId = PreferenceStorage.getString("PREFERENCE_KEY_MYSELF_TOKEN_ID", "");
		
		themeSync = new ThemeSyncManager(tokenId, this);
		collection = new CollectionManager(tokenId, this);

		contactStore = new ContactStore(this);

		// Posting delays prepare and start until after this constructor returns and getInstance
		// has stored the instance.
		OnlyApplication.getInstance().getHandler().post(new AccountInitTask(this));
	}

	public AccountInfo getContact() {
		return contactStore.getContact();
	}

	public String getTokenId() {
		return tokenId;
	}
	
	public void login(AccountInfo contact, String newTokenId) {
		contactStore.setContact(contact);

		boolean hasTokenOld = false;
		if (!TextUtils.isEmpty(tokenId))
			hasTokenOld = true;
		boolean hasTokenNew = false;

		tokenId = newTokenId;
		if (!TextUtils.isEmpty(tokenId))
			hasTokenNew = true;
		PreferenceStorage.putString("PREFERENCE_KEY_MYSELF_TOKEN_ID", tokenId);

		// Taken from the old CollectionManager before it is released, so it still holds the
		// favorites gathered under the previous token.
		ArrayList<ThemePackageModel> addCollections = collection.getCollections();

		if(themeSync != null)
			themeSync.release();
		if(collection != null)
			collection.release();

		themeSync = new ThemeSyncManager(tokenId, this);
		themeSync.start();

		collection = new CollectionManager(tokenId, this);
		collection.start();

		// 之前没有token而现在有，说明是刚登录成功，把之前的收藏加到新帐号
		if (!hasTokenOld && hasTokenNew){
			Log.v("AccountManager", "addCollection to the new contact");
			// Example: a first login goes from an empty stored token to "abc", so the guest
			// favorites are copied; switching from "abc" to "def", or logging out to an empty
			// token, copies nothing.
			collection.addCollections(addCollections);
		}
		
		// The loaded event fires before the changed event, and setContact above has already fired
		// notifyThemesChanged.
		notifyContactLoaded();
		notifyContactChanged();
	}

	public void updateProfile(String name, int sex, String headImagePath) {
		contactStore.updateProfile(name, sex, headImagePath);
	}
	
	public void refreshToken(){
		// The refresh is only sent when a token exists. The reply goes to TokenRefreshCallback,
		// which logs out when the server answers with status 300.
		if(!TextUtils.isEmpty(tokenId)){
			final String heartUrl = String.format(Locale.US, "%s?tokenId=%s", "http://api.example/user/refreshToken.do", tokenId);
			JsonObjectRequest request = new JsonObjectRequest(heartUrl, new TokenRefreshCallback(this));
			request.setForceUpdate(true);
			FileDownloader.getInstance().addRequest(request);
		}
	}

	public CollectionManager getCollection() {
		return collection;
	}
	
	public ThemeSyncManager getThemeSync() {
		return themeSync;
	}

	public void addContactListener(ContactStateListener l) {
		contactListeners.add(l);
	}

	public void removeContactListener(ContactStateListener l) {
		contactListeners.remove(l);
	}

	@Override
	public void notifyContactChanged() {
		for (ContactStateListener l : contactListeners)
			l.onContactChanged();
	}
	
	@Override
	public void notifyContactLoaded() {
		for (ContactStateListener l : contactListeners)
			l.onContactLoaded();
	}

	public void addTokenListener(TokenListener l) {
		tokenListeners.add(l);
	}

	public void removeTokenListener(TokenListener l) {
		tokenListeners.remove(l);
	}

	/**
	 * These four token callbacks come from the sync side and are passed unchanged to every
	 * TokenListener.
	 */
	@Override
	public void onTokenUpdated(String token, int statusOld) {
		for (TokenListener l : tokenListeners)
			l.onTokenUpdated(token, statusOld);
	}

	@Override
	public void onTokenReceived(String token) {
		for (TokenListener l : tokenListeners)
			l.onTokenReceived(token);
	}

	@Override
	public void onTokenFailed(String token) {
		for (TokenListener l : tokenListeners)
			l.onTokenFailed(token);
	}

	@Override
	public void onTokenCancelled(String token) {
		for (TokenListener l : tokenListeners)
			l.onTokenCancelled(token);
	}

	public void addSyncListener(FirstSyncListener l) {
		syncListeners.add(l);
	}

	public void removeSyncListener(FirstSyncListener l) {
		syncListeners.remove(l);
	}
	
	// 只通知第一个监听者
	@Override
	public void notifyFirstSync(){
		// With no listener registered, the notification is dropped.
		for(FirstSyncListener l : syncListeners) {
			l.onFirstSync();
			break;
		}
	}
	
	@Override
	public void notifyThemesChanged(){
		for(ThemeListChangeListener l : themeListeners) {
			l.onThemesChanged();
		}
	}	

	public void addThemeListener(ThemeListChangeListener l) {
		themeListeners.add(l);
	}

	public void removeThemeListener(ThemeListChangeListener l) {
		themeListeners.remove(l);
	}
	
}
