/*
 * Settings row built in code: a title with an optional summary on the left, and either a check box
 * or a ">" arrow on the right. A click on an enabled row toggles the check box, if there is one,
 * saves the new state in PreferenceStorage with the title as key, and then passes the row itself
 * to the OptionClickListener. Rows with the same title therefore write the same stored value.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.storage.PreferenceStorage;

/** Settings row with an arrow (SHARP) or a check box (CHECKBOX) whose state is stored under its title. */
public class OptionalClickbleComponentView extends LinearLayout implements View.OnClickListener {
    public enum Type {
        SHARP, CHECKBOX
    }

    private final Type type;
    private final String title;
    private CheckBox checkBox;
    private OptionClickListener listener;

    public OptionalClickbleComponentView(Context context, Type type, String title, String summary) {
        super(context);
        this.type = type;
        this.title = title;
        int padding = dp(15);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding, padding, padding, padding);
        setMinimumHeight(dp(56));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.parseColor("#333333"));
        texts.addView(titleView);
        if (summary != null) {
            TextView summaryView = new TextView(context);
            summaryView.setText(summary);
            summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            summaryView.setTextColor(Color.parseColor("#888888"));
            texts.addView(summaryView);
        }
        // Width 0 with weight 1 gives the text column all the space left after the right-hand
        // widget.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (type == Type.CHECKBOX) {
            checkBox = new CheckBox(context);
            // The box ignores touches and focus, so every tap lands on the row and goes through
            // onClick, which keeps the stored value in step with the box.
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            addView(checkBox);
        } else {
            TextView arrow = new TextView(context);
            arrow.setText(">");
            arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            arrow.setTextColor(Color.parseColor("#888888"));
            addView(arrow);
        }
        setOnClickListener(this);
    }

    private int dp(int value) {
        // Rounded to the nearest pixel: 15 dp at density 1.5 is 22.5 + 0.5, giving 23 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnOptionClickListener(OptionClickListener listener) {
        this.listener = listener;
    }

    // A disabled row (e.g. a step already done) ignores clicks and is dimmed.
    public void setOptionEnabled(boolean enabled) {
        setEnabled(enabled);
        setClickable(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * An arrow row has no check box and always reports false.
     */
    public boolean isChecked() {
        return checkBox != null && checkBox.isChecked();
    }

    // Sets and stores the state without notifying the listener (the screen calls it while building).
    public void setChecked(boolean checked) {
        // On an arrow row nothing is set or stored.
        if (checkBox != null) {
            checkBox.setChecked(checked);
            PreferenceStorage.putBoolean(title, checked);
        }
    }

    public void setCheckedQuietly(boolean checked) {
        setChecked(checked);
    }

    @Override
    public void onClick(View v) {
        // Catches clicks that still reach onClick while the row is disabled, such as a
        // performClick from code.
        if (!isEnabled()) {
            return;
        }
        if (type == Type.CHECKBOX) {
            // Toggled before the listener runs, so the listener reads the new value through
            // isChecked.
            setChecked(!isChecked());
        }
        if (listener != null) {
            listener.onValueChanged(this);
        }
    }
}
