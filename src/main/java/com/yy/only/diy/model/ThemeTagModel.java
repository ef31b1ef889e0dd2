/*
 * Holds one tag name that Gson fills in. There is no setter.
 */
package com.yy.only.diy.model;

/** A search tag from the server's tag list (Gson target). */
public class ThemeTagModel {
	private String tagName;

	public String getTagName() {
		return tagName;
	}
}
