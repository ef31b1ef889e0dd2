/*
 * Callbacks for contact load and change events and for the outcome of a token request.
 */
package com.yy.only.account.sync;

public interface AccountStateListener {
	public void notifyContactChanged();
	public void notifyContactLoaded();
	public void onTokenUpdated(String token, int statusOld);
	public void onTokenReceived(String token);
	public void onTokenFailed(String token);
	public void onTokenCancelled(String token);
}
