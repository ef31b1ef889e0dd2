/*
 * Linear layout with a rounded background: the pressed colour while pressed, the normal colour
 * otherwise. The colour setters take strings for Color.parseColor and rebuild the whole
 * background. showLoading adds a small spinner child on first use, shows it and disables the
 * layout; hideLoading hides it and enables the layout again.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/** Rounded button layout with pressed colour; while loading it shows a spinner and is disabled. */
public class RoundCornerLayout extends LinearLayout {
    private int normalColor = Color.GRAY;
    private int pressedColor = Color.DKGRAY;
    private ProgressBar progressBar;

    public RoundCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateBackground();
    }

    public void setNormalColor(String color) {
        normalColor = Color.parseColor(color);
        updateBackground();
    }

    public void setPressedColor(String color) {
        pressedColor = Color.parseColor(color);
        updateBackground();
    }

    private void updateBackground() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, roundRect(pressedColor));
        // The empty state set matches every state, so it must follow the pressed entry; in the
        // reverse order the pressed colour would never show.
        states.addState(new int[0], roundRect(normalColor));
        setBackgroundDrawable(states);
    }

    private GradientDrawable roundRect(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // A 6 dp radius, for example 9 px at density 1.5.
        drawable.setCornerRadius(6 * getResources().getDisplayMetrics().density);
        return drawable;
    }

    public void showLoading() {
        if (progressBar == null) {
            progressBar = new ProgressBar(getContext());
            int size = (int) (20 * getResources().getDisplayMetrics().density);
            addView(progressBar, new LayoutParams(size, size));
        }
        progressBar.setVisibility(View.VISIBLE);
        setEnabled(false);
    }

    public void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        setEnabled(true);
    }

    public void release() {
        hideLoading();
        // After release the layout is enabled, with its spinner hidden, no click listener and no
        // background.
        setOnClickListener(null);
        setBackgroundDrawable(null);
    }
}
