package com.yy.only.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image view whose height equals its width (grid cells).
 */
public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    // Grid cells keep their square bounds.
    public void init() {
        setAdjustViewBounds(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
