/*
 * Builds a vertical pad whose first row is a state line, followed by four rows of digit keys when
 * a password is set. Keys add digits to input only in mode 2, and reaching four digits reports
 * them to the listener. showError and reset let the caller mark a wrong entry or start over.
 * Without a password, a tap on the state line in mode 2 reports an empty string. restore sets the
 * password and rebuilds the pad.
 */
package com.yy.only.diy.element.lock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.R;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.model.ElementModel;

import java.util.ArrayList;

/**
 * The unlock widget (types 35-37): a digit pad for a password, else a tap; input counts in mode 2.
 */
public class LockElement extends DiyElement {
	private static final int PASSWORD_LENGTH = 4;
	private final LinearLayout pad;
	/**
	 * Every TextView that build creates, kept so applyColor can recolour them all.
	 */
	private final ArrayList<TextView> texts = new ArrayList<TextView>();
	private final StringBuilder input = new StringBuilder();
	private TextView stateView;
	private LockElementListener listener;
	private String password;
	/**
	 * Only mode 2 accepts input. Any other mode shows the pad but ignores keys and taps.
	 */
	private int mode;
	private boolean error;
	protected String indent = "";

	public LockElement(Context context, int type) {
		super(context, type);
		pad = new LinearLayout(context);
		pad.setOrientation(LinearLayout.VERTICAL);
		pad.setGravity(Gravity.CENTER);
		view.addView(pad);
		// password is still null here, so the first build shows the tap hint. restore builds the
		// pad again.
		build();
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setListener(LockElementListener listener) {
		this.listener = listener;
	}

	public boolean isPasswordEnabled() {
		return !TextUtils.isEmpty(password);
	}

	public void showError() {
		error = true;
		updateState();
	}

	public void reset() {
		// Clears the digits but not the error flag, so the line stays red until the next accepted
		// key.
		input.setLength(0);
		updateState();
	}

	private void build() {
		pad.removeAllViews();
		texts.clear();
		stateView = addText(pad, "", 1f);
		if (isPasswordEnabled()) {
			// Twelve keys fill a 4×3 grid at index row*3+column. For example, row 3, column 1 is
			// index 10, "0". The blank key at index 9 does nothing in onKey.
			String[] keys = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "←" };
			for (int row = 0; row < 4; row++) {
				LinearLayout line = new LinearLayout(context);
				// Height 0 with weight 1 makes the state line and the four key rows share the
				// pad's height in five equal parts.
				pad.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
				for (int column = 0; column < 3; column++) {
					final String key = keys[row * 3 + column];
					TextView keyView = addText(line, key, 1f);
					keyView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onKey(key);
						}
					});
				}
			}
		} else {
			stateView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mode == 2 && listener != null) {
						listener.onPasswordInput("");
					}
				}
			});
		}
		updateState();
		// New TextViews start in the default colour, so the current colour is applied after each
		// rebuild.
		applyColor(getColor());
	}

	private TextView addText(LinearLayout parent, String text, float weight) {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(24);
		textView.setText(text);
		// Weight works along the parent's orientation, so the size on that axis is 0 and the other
		// axis fills the parent.
		boolean vertical = parent.getOrientation() == LinearLayout.VERTICAL;
		parent.addView(textView, new LinearLayout.LayoutParams(vertical ? LinearLayout.LayoutParams.MATCH_PARENT : 0,
				vertical ? 0 : LinearLayout.LayoutParams.MATCH_PARENT, weight));
		texts.add(textView);
		return textView;
	}

	private void onKey(String key) {
		// Outside mode 2, and for the blank key, nothing changes, not even the error mark.
		if (mode != 2 || key.length() == 0) {
			return;
		}
		error = false;
		if ("←".equals(key)) {
			if (input.length() > 0) {
				input.setLength(input.length() - 1);
			}
		} else if (input.length() < PASSWORD_LENGTH) {
			input.append(key);
		}
		updateState();
		// Runs after every accepted key while four digits are held, so a further digit press
		// reports the same four again. Backspace from four digits to three reports nothing.
		if (input.length() == PASSWORD_LENGTH && listener != null) {
			listener.onPasswordInput(input.toString());
		}
	}

	/** Dots for the digits typed, or the unlock hint; red after a wrong entry. */
	protected void updateState() {
		if (isPasswordEnabled()) {
			// For example, two typed digits give the indent followed by ●●○○.
			StringBuilder dots = new StringBuilder(indent);
			for (int i = 0; i < PASSWORD_LENGTH; i++) {
				dots.append(i < input.length() ? '●' : '○');
			}
			stateView.setText(dots);
		} else {
			stateView.setText(indent + context.getString(R.string.diy_tap_to_unlock));
		}
		// Red wins over the element colour until a key clears the error flag.
		stateView.setTextColor(error ? Color.RED : getColor());
	}

	@Override
	protected void applyColor(int color) {
		for (TextView textView : texts) {
			textView.setTextColor(color);
		}
		// Without this, the recolouring loop would turn the red state line back to the element
		// colour.
		if (error) {
			stateView.setTextColor(Color.RED);
		}
	}

	@Override
	protected void restore(ElementModel entry, Bitmap image) {
		// build reads the password through isPasswordEnabled, so the password is set before the
		// pad is rebuilt below.
		password = entry.password;
		super.restore(entry, image);
		build();
	}
}
