/*
 * Text view whose background is a grey layer with a green ClipDrawable on top; setProgress takes a
 * percentage and shows it as text and as the width of the green part.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Download progress: "n%" over a bar filled from the left.
 */
public class ProgressView extends TextView {
    private final ClipDrawable bar = new ClipDrawable(new ColorDrawable(Color.parseColor("#53cc50")), Gravity.LEFT,
            ClipDrawable.HORIZONTAL);

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#333333"));
        setBackgroundDrawable(new LayerDrawable(new Drawable[]{new ColorDrawable(Color.parseColor("#dddddd")), bar}));
    }

    public void setProgress(int progress) {
        // ClipDrawable levels run from 0 to 10000, so percent times 100 covers the full bar: 37
        // gives level 3700, just over a third filled from the left.
        bar.setLevel(progress * 100);
        setText(progress + "%");
    }
}
