/*
 * Draws a horizontal line along the bottom edge of its bounds. The line is 2 pixels tall in
 * focusedColor while the drawable state includes state_focused, and 1 pixel tall in normalColor
 * otherwise. Because isStateful returns true, the framework passes state changes to onStateChange,
 * which records the focus flag that draw later reads.
 */
package com.yy.only.share;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

final class FocusLineDrawable extends Drawable {

    /**
     * Single-entry state spec: stateSetMatches against it is true when the given state array
     * contains state_focused.
     */
    private static final int[] FOCUSED_STATE_SET = { android.R.attr.state_focused };

    boolean focused = false;
    Paint paint = new Paint();
    int focusedColor;
    int normalColor;

    public FocusLineDrawable(int focusedColor, int normalColor) {
        this.focusedColor = focusedColor;
        this.normalColor = normalColor;
    }

    @Override
    public final boolean isStateful() {
        return true;
    }

    @Override
    public final boolean onStateChange(int[] states) {
        boolean changed = false;

        boolean newFocus = StateSet.stateSetMatches(FOCUSED_STATE_SET, states);
        // Returns true only on a real focus change, so the framework redraws only when the line's
        // look would differ.
        if (focused != newFocus) {
            focused = newFocus;
            changed = true;
        }

        return changed;
    }

    @Override
    public final void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        final Rect rect = new Rect();

        // The strip always ends at the bounds bottom. For example, a bottom of 48 gives y 46 to 48
        // when focused and y 47 to 48 when not.
        rect.bottom = bounds.bottom;
        rect.left = bounds.left;
        rect.right = bounds.right;
        if (focused) {
            rect.top = rect.bottom - 2;
            paint.setColor(focusedColor);
        } else {
            rect.top = rect.bottom - 1;
            paint.setColor(normalColor);
        }

        canvas.drawRect(rect, paint);
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

}
