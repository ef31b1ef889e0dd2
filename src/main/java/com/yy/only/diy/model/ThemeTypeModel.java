/*
 * One category as Gson fills it from the server list: code, name, icon URL and a visible flag, all
 * read-only.
 */
package com.yy.only.diy.model;

/** A theme category from the server's type list (Gson target). */
public class ThemeTypeModel {
	private int code;
	private String name;
	private String typeIconUrl;
	private boolean visible;

	public int getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getTypeIconUrl() {
		return typeIconUrl;
	}

	public boolean isVisible() {
		return visible;
	}
}
