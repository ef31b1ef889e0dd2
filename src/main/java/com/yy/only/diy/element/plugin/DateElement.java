/*
 * Formats the current time using the element's text as the pattern. The constructor sets and shows
 * a default pattern, and a restored text replaces it. The date is worked out only when refresh
 * runs.
 */
package com.yy.only.diy.element.plugin;

import android.content.Context;
import android.text.format.DateFormat;

import com.yy.only.diy.TextElement;

/** Type 129: today's date; the element's text is the date pattern. */
public class DateElement extends TextElement {

	public DateElement(Context context) {
		super(context, 129);
		text = "MM月dd日 EEEE";
		refresh();
	}

	@Override
	protected CharSequence formatText(String pattern) {
		return DateFormat.format(pattern, System.currentTimeMillis());
	}
}
