package com.yy.only.account.a;

public interface ContactListener {
	public void notifyThemesChanged();
}
