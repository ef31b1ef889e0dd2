/*
 * FrameLayout that turns its incoming measure specs into exact specs matching a set width:height
 * ratio before it measures its children. Normally the height follows the width. With scaling on
 * and a known height, the side that would overflow is shrunk so the box fits both ways. With no
 * ratio set, it measures as a plain FrameLayout.
 */
package com.yy.only.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Frame of a fixed width:height ratio; with scaling on, the largest such box that fits. */
public class FitScaleFrameLayout extends FrameLayout {
    private int ratioWidth;
    private int ratioHeight;
    private boolean scaleEnabled;

    public FitScaleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    public void setRatio(int width, int height) {
        setAspectRatio(width, height);
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
        requestLayout();
    }

    public void setFitEnabled(boolean enabled) {
        setScaleEnabled(enabled);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] specs = fitSpecs(widthMeasureSpec, heightMeasureSpec, ratioWidth, ratioHeight, scaleEnabled);
        super.onMeasure(specs[0], specs[1]);
    }

    // Exact width and height specs for the ratio; the given specs when no ratio is set.
    static int[] fitSpecs(int widthSpec, int heightSpec, int ratioWidth, int ratioHeight, boolean fitInside) {
        if (ratioWidth <= 0 || ratioHeight <= 0) {
            return new int[]{widthSpec, heightSpec};
        }
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        boolean widthKnown = View.MeasureSpec.getMode(widthSpec) != View.MeasureSpec.UNSPECIFIED;
        boolean heightKnown = View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.UNSPECIFIED;
        // The long products avoid int overflow. For example, 1080x1600 at 9:16 gives 1600*9 =
        // 14400 < 1080*16 = 17280, so width becomes 1600*9/16 = 900.
        if (fitInside && heightKnown && (!widthKnown || (long) height * ratioWidth < (long) width * ratioHeight)) {
            width = height * ratioWidth / ratioHeight;
        } else {
            // Here height follows width: 1080 wide at 9:16 gives 1920, even beyond the height
            // offered. Integer division rounds down.
            height = width * ratioHeight / ratioWidth;
        }
        return new int[]{View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)};
    }
}
