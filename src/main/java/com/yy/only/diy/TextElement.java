/*
 * Shows the element's text as one centred TextView line with an optional indent in front.
 * Subclasses change only how the text is formatted. restore takes the text and font from the
 * model, and toModel writes the text back.
 */
package com.yy.only.diy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.yy.only.diy.model.ElementModel;

import java.io.File;

/** Type 2: a line of text in the element's colour and font, sized to the element. */
public class TextElement extends DiyElement {
	protected final TextView textView;
	protected String text = "";
	private String indent = "";

	public TextElement(Context context) {
		this(context, 2);
	}

	protected TextElement(Context context, int type) {
		super(context, type);
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setMaxLines(1);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Auto-sizing exists only from API 26 up, where text fits the element between 8 and
			// 200 sp in 1 sp steps. Older systems keep the default size.
			textView.setAutoSizeTextTypeUniformWithConfiguration(8, 200, 1, TypedValue.COMPLEX_UNIT_SP);
		}
		view.addView(textView);
	}

	public void setIndent(String indent) {
		this.indent = indent;
		refresh();
	}

	protected CharSequence formatText(String text) {
		return text;
	}

	/**
	 * Every change goes through here, so the indent is never passed to formatText. DateElement,
	 * for example, sees only its pattern.
	 */
	protected final void refresh() {
		textView.setText(indent + formatText(text));
	}

	@Override
	protected void applyColor(int color) {
		textView.setTextColor(color);
	}

	@Override
	protected void restore(ElementModel entry, Bitmap image) {
		super.restore(entry, image);
		// A null text keeps the current one, such as DateElement's default pattern.
		if (entry.text != null) {
			text = entry.text;
		}
		// Fonts are read from files/fonts/<id>.ttf, so id 7 means fonts/7.ttf. An id of 0 or a
		// missing file keeps the typeface already set.
		File font = new File(context.getFilesDir(), "fonts/" + entry.typefaceId + ".ttf");
		if (entry.typefaceId > 0 && font.isFile()) {
			textView.setTypeface(Typeface.createFromFile(font));
		}
		refresh();
	}

	@Override
	protected ElementModel toModel() {
		ElementModel entry = super.toModel();
		entry.text = text;
		return entry;
	}
}
