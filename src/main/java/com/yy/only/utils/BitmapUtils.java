/*
 * Produces new bitmaps without drawing into the source. The six photo filters all go through one
 * colour-matrix pass, scale and blur resize through createScaledBitmap, and the round crop draws a
 * circle filled by a shader of the source.
 */
package com.yy.only.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Image operations: the photo filters, scaling, blur and round crops.
 */
public final class BitmapUtils {

    /** Brightens the photo by level percent. */
    public static Bitmap filterOne(Bitmap bitmap, int level) {
        // level 20 gives 1.2 on each channel, 20% brighter; a negative level darkens, e.g. -50
        // gives 0.5.
        float scale = 1.0F + level / 100.0F;
        return filter(bitmap, 1.0F, scale, scale, scale);
    }

    /** Black and white. */
    public static Bitmap filterTwo(Bitmap bitmap) {
        return filter(bitmap, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    /** Old photo (sepia). */
    public static Bitmap filterThree(Bitmap bitmap) {
        return filter(bitmap, 0.0F, 1.0F, 0.95F, 0.82F);
    }

    /** Vivid colours. */
    public static Bitmap filterFour(Bitmap bitmap) {
        return filter(bitmap, 1.6F, 1.0F, 1.0F, 1.0F);
    }

    /** Cool tone. */
    public static Bitmap filterFive(Bitmap bitmap) {
        return filter(bitmap, 1.0F, 0.9F, 1.0F, 1.15F);
    }

    /** Warm tone. */
    public static Bitmap filterSix(Bitmap bitmap) {
        return filter(bitmap, 1.0F, 1.15F, 1.05F, 0.85F);
    }

    /** Sets the saturation, then scales the red, green and blue channels. */
    private static Bitmap filter(Bitmap bitmap, float saturation, float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        // postConcat applies the channel scale after the saturation, so the sepia filter first
        // greys the photo and then cuts green to 0.95 and blue to 0.82.
        matrix.setSaturation(saturation);
        ColorMatrix channels = new ColorMatrix();
        channels.setScale(red, green, blue, 1.0F);
        matrix.postConcat(channels);
        // The result is always a new ARGB_8888 bitmap of the same size, and the source keeps its
        // pixels.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    public static Bitmap scale(Bitmap bitmap, float scale) {
        // Each side is rounded and kept at least 1 px: 1000x600 at 0.1 gives 100x60, while 4x4 at
        // 0.1 rounds to 0 and becomes 1x1.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        return scale(bitmap, scale);
    }

    /** Scales the bitmap down first, so the blur stays cheap and soft. */
    public static Bitmap blur(Bitmap bitmap, float scale) {
        return ImageUtils.getInstance().blur(scale(bitmap, scale));
    }

    public static Bitmap toAvatarBitmap(Bitmap bitmap) {
        return toRoundBitmap(bitmap);
    }

    /** The centred circle of the bitmap. */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix offset = new Matrix();
        // The shader is shifted by half the extra length so that the circle takes the centre: a
        // 300x200 bitmap gives size 200 and an offset of -50, 0.
        offset.setTranslate(-(bitmap.getWidth() - size) / 2.0F, -(bitmap.getHeight() - size) / 2.0F);
        shader.setLocalMatrix(offset);
        paint.setShader(shader);
        canvas.drawCircle(size / 2.0F, size / 2.0F, size / 2.0F, paint);
        return result;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable hands back its own bitmap without drawing.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size reports -1, which is raised to 1 so that createBitmap
        // gets a valid size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return result;
    }
}
