/*
 * Receives LockElement's entry: four typed digits, or an empty string for a tap when no password
 * is set.
 */
package com.yy.only.diy.element.lock;

public interface LockElementListener {
	void onPasswordInput(String password);
}
