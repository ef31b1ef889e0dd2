/*
 * Fills the element with one plain child view. applyColor sets that view's background, so the
 * whole area takes the element's colour.
 */
package com.yy.only.diy.element;

import android.content.Context;
import android.view.View;

import com.yy.only.diy.DiyElement;

/** Type 130: an area filled with the element's colour. */
public class ColorElement extends DiyElement {
	private final View fill;

	public ColorElement(Context context) {
		super(context, 130);
		fill = new View(context);
		view.addView(fill);
	}

	@Override
	protected void applyColor(int color) {
		fill.setBackgroundColor(color);
	}
}
