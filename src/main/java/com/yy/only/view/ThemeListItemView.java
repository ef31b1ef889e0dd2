/*
 * Image view that draws two overlays after the image: an orange "VIP" label in the top right
 * corner when the theme model reports VIP, and a half-transparent black wash over the whole view
 * while uploading. Both setters invalidate so the overlay changes at once.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yy.only.diy.model.ThemePackageModel;

/** Theme thumbnail with a VIP corner badge, dimmed while uploading. */
public class ThemeListItemView extends ImageView {
    private ThemePackageModel themeModel;
    private boolean uploading;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ThemeListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThemeModel(ThemePackageModel themeModel) {
        this.themeModel = themeModel;
        invalidate();
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        if (themeModel != null && themeModel.isVip()) {
            paint.setColor(Color.parseColor("#ffb400"));
            // 30 dp wide and 16 dp tall at the right edge; at density 2 that is 60 by 32 px.
            canvas.drawRect(getWidth() - 30 * density, 0, getWidth(), 16 * density, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(11 * density);
            canvas.drawText("VIP", getWidth() - 26 * density, 12 * density, paint);
        }
        if (uploading) {
            // Alpha 0x80 is about half opacity, and since it is drawn last it also covers the VIP
            // label.
            canvas.drawColor(Color.argb(0x80, 0, 0, 0));
        }
    }
}
