/*
 * Lets the editor set the indent that LockElement puts before the dots or hint, and redraws the
 * state line at once.
 */
package com.yy.only.diy.element.lock;

import android.content.Context;

/** The lock element as the editor places it: its hint line can be indented. */
public class LockedElement extends LockElement {

	public LockedElement(Context context, int type) {
		super(context, type);
	}

	public void setIndent(String indent) {
		this.indent = indent;
		updateState();
	}
}
