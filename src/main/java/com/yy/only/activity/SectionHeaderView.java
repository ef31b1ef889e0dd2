/*
 * Text view used as a settings section header: dark grey 19sp text with a 2dp black line along its
 * bottom edge. defaultLayoutParams gives the layout that goes with it: full width, wrapped height,
 * a 15dp top margin and 10dp margins on each side.
 */
package com.yy.only.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.utils.ScreenUtils;

public final class SectionHeaderView extends TextView
{
    /**
     * Held only as a reference; nothing in this class reads it.
     */
    final LockSettingActivity activity;

    protected final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // A new anti-aliased Paint is built on every draw, before the underline is drawn over the
        // text.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(ScreenUtils.dpToPx(2.0F));
        // underline along the bottom edge
        canvas.drawLine(0.0F, getHeight(), getWidth(), getHeight(), paint);
    }

    public SectionHeaderView(LockSettingActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
        setTextColor(Color.parseColor("#474757"));
        // In sp, so the size follows the user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 19F);
    }

    /**
     * Returns a fresh params object on each call, so callers may change it without affecting other
     * headers.
     */
    public static LinearLayout.LayoutParams defaultLayoutParams()
    {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ScreenUtils.dpToPx(15F);
        layoutParams.leftMargin = ScreenUtils.dpToPx(10F);
        layoutParams.rightMargin = ScreenUtils.dpToPx(10F);
        return layoutParams;
    }
}
