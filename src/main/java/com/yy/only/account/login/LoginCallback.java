/*
 * Tells the caller how a sign-in ended: success, error with details, or cancel.
 */
package com.yy.only.account.login;

public interface LoginCallback {
	public void onLoginSuccess();
	public void onLoginError(String details);
	public void onLoginCancel();
}
