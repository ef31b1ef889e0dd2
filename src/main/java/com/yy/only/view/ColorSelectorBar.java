/*
 * Horizontal bar that builds one swatch view per colour and redraws all of them whenever the
 * colour list or the selected colour changes. A tap selects the swatch's colour and then reports
 * it to the listener, even when that colour was already selected.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of colour swatches; the selected one is ringed, and a tap reports its colour.
 */
public class ColorSelectorBar extends LinearLayout implements View.OnClickListener {
    /**
     * updateSwatches indexes this by child position, so it must match the views made in setColors.
     */
    private int[] colors = new int[0];
    private int color;
    private ColorChangeListener listener;

    public ColorSelectorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        removeAllViews();
        // Swatches are 28 dp high and share the width equally by weight, with 3.5 dp of margin on
        // each side.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < colors.length; i++) {
            View swatch = new View(getContext());
            // The tag carries the colour back to onClick.
            swatch.setTag(colors[i]);
            swatch.setOnClickListener(this);
            LayoutParams params = new LayoutParams(0, size, 1);
            params.leftMargin = size / 8;
            params.rightMargin = size / 8;
            addView(swatch, params);
        }
        updateSwatches();
    }

    public void setColor(int color) {
        this.color = color;
        updateSwatches();
    }

    public void setOnColorChangeListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    private void updateSwatches() {
        int ring = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(colors[i]);
            // The selected swatch is ringed in a colour that stands out from it.
            if (colors[i] == color) {
                drawable.setStroke(ring, colors[i] == Color.WHITE ? Color.DKGRAY : Color.WHITE);
            }
            getChildAt(i).setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void onClick(View v) {
        setColor((Integer) v.getTag());
        if (listener != null) {
            listener.onColorChanged(color);
        }
    }
}
