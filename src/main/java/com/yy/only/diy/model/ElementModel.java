/*
 * One stage element as Gson maps it, with each public field matching the JSON key of the same
 * name.
 */
package com.yy.only.diy.model;

/** One element of a stage file: position and size in stage pixels plus the kind's own values. */
public class ElementModel {
	public int type;
	public int x;
	public int y;
	public int width;
	public int height;
	/**
	 * -1 is the same int as Color.WHITE.
	 */
	public int color = -1;
	public String text;
	// File name of the element's picture in the theme folder.
	public String image;
	// SVG path string of the shape the picture is cut to.
	public String mask;
	// Only on the lock element (types 35, 36, 37).
	public String password;
	// Font of a text element; 0 = system font.
	public int typefaceId;
	public float rotation;
	// A photo frame filled from the gallery (type 16), not a sticker.
	public boolean gallery;
	// Whether the simple editor may change this element.
	public boolean diyEnabled = true;

	/**
	 * Gson builds the object through this constructor, so the field defaults (color -1, diyEnabled
	 * true) survive when those keys are missing from the JSON.
	 */
	public ElementModel() {
	}

	public ElementModel(int type, int x, int y, int width, int height) {
		this.type = type;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
