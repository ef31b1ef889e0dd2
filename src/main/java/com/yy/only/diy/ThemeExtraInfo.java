/*
 * Serializable so it can be written along with ThemePackageModel, which holds one.
 */
package com.yy.only.diy;

import java.io.Serializable;
import java.util.ArrayList;

/** Extra data of an online theme, parsed with Gson from the theme's "extra" JSON string. */
public class ThemeExtraInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Font ids the theme uses. Stays null when the JSON has none.
	 */
	public ArrayList<Integer> typefaceIds;
}
