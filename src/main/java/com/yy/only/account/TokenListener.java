/*
 * Callbacks for a token being updated, received, failed or cancelled.
 */
package com.yy.only.account;

public interface TokenListener {
	public void onTokenUpdated(String token, int statusOld);
	public void onTokenReceived(String token);
	public void onTokenFailed(String token);
	public void onTokenCancelled(String token);
}
