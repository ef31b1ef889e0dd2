/*
 * Horizontal row with a round coloured badge on the left and a title above a summary on the right.
 * The badge shows the step number on blue, or a check mark on green after setDone(true); the
 * stored index lets setDone(false) bring the number back.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Numbered step of a setup guide; a done step shows a check mark. */
public class RoundCornerButton extends LinearLayout {
    private final TextView indexView;
    private final TextView titleView;
    private final TextView summaryView;
    private final GradientDrawable badge = new GradientDrawable();
    /**
     * Kept so the number can be shown again after the check mark; it is 0 until setIndex is
     * called.
     */
    private int index;

    public RoundCornerButton(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding, 0, padding, 0);
        indexView = new TextView(context);
        indexView.setGravity(Gravity.CENTER);
        indexView.setTextColor(Color.WHITE);
        badge.setShape(GradientDrawable.OVAL);
        indexView.setBackgroundDrawable(badge);
        int size = (int) (30 * density);
        LayoutParams badgeParams = new LayoutParams(size, size);
        badgeParams.rightMargin = padding;
        addView(indexView, badgeParams);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(Color.parseColor("#333333"));
        summaryView = new TextView(context);
        summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        summaryView.setTextColor(Color.parseColor("#888888"));
        texts.addView(titleView);
        texts.addView(summaryView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Starts the badge blue, showing the index, which is still 0 here.
        setDone(false);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setSummaryText(String text) {
        summaryView.setText(text);
    }

    public void setIndex(int index) {
        this.index = index;
        // Writes the number even for a done step, so call setDone after setIndex to keep the check
        // mark.
        indexView.setText(String.valueOf(index));
    }

    public void setDone(boolean done) {
        // Both states recolour the one GradientDrawable already attached to the badge, so no new
        // background is needed.
        badge.setColor(done ? Color.parseColor("#53cc50") : Color.parseColor("#48adf5"));
        indexView.setText(done ? "\u2713" : String.valueOf(index));
    }
}
