/*
 * Image view that passes its measure specs, with a stored aspect ratio and a scaling flag, through
 * FitScaleFrameLayout.fitSpecs before the normal ImageView measure. The flag also picks the scale
 * type: centre-crop when on, FIT_XY stretch when off. Each setter requests a new layout so the
 * next measure uses the new values.
 */
package com.yy.only.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Image view sized as FitScaleFrameLayout; with scaling on the image is centre-cropped. */
public class FitScaleImageView extends ImageView {
    private int ratioWidth;
    private int ratioHeight;
    private boolean scaleEnabled;

    public FitScaleImageView(Context context) {
        super(context);
        setScaleEnabled(true);
    }

    public FitScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleEnabled(true);
    }

    /**
     * Both values go to fitSpecs unchanged at the next measure; reset puts them back to zero.
     */
    public void setAspectRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
        setScaleType(enabled ? ScaleType.CENTER_CROP : ScaleType.FIT_XY);
        requestLayout();
    }

    public void setScaleToFit(boolean enabled) {
        setScaleEnabled(enabled);
    }

    // Back to no ratio, scaling on and no image, for reuse in a pager.
    public void reset() {
        ratioWidth = 0;
        ratioHeight = 0;
        setImageDrawable(null);
        setScaleEnabled(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Index 0 of the result is used as the width spec and index 1 as the height spec, in place
        // of the specs the parent gave.
        int[] specs = FitScaleFrameLayout.fitSpecs(widthMeasureSpec, heightMeasureSpec, ratioWidth, ratioHeight, scaleEnabled);
        super.onMeasure(specs[0], specs[1]);
    }
}
