/*
 * TextView that, when given a colour, gets a new rounded background filled with it, replacing any
 * background it had. The corners are 4 dp.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Tag label drawn on a rounded background of the given colour.
 */
public class ColoredTextView extends TextView {
    public ColoredTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackgroundDrawable(background);
    }
}
