package com.yy.only.account.c;

public interface ThemeUploadListener {
	public void onUploadSucceed();
	public void onUploadFailed();
}
