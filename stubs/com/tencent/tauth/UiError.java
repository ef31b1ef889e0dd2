package com.tencent.tauth;

/**
 * Stand-in for the Tencent (QQ) SDK: a failed sign-in or share.
 */
public class UiError {
	public String errorMessage;

	public UiError(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
