/*
 * Gives callers the lock element's password without the rest of the ElementModel. Both methods
 * work on the wrapped object itself, so an update shows in the StageModel and is stored on its
 * next save.
 */
package com.yy.only.diy.model;

/** The lock entry of a stage file, seen through the password it holds. */
public class LockElementModel {
	private final ElementModel element;

	LockElementModel(ElementModel element) {
		this.element = element;
	}

	public String getPassword() {
		return element.password;
	}

	public void updatePassword(String password) {
		element.password = password;
	}
}
