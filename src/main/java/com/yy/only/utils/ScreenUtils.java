/*
 * Reads screen sizes and converts dp to pixels from the application context's display on every
 * call, so changes such as rotation show at once. getScreenSize gives the full physical size;
 * getDisplayHeight gives the height the app draws in.
 */
package com.yy.only.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.yy.only.common.OnlyApplication;

/**
 * Screen metrics and dp conversion for the app context.
 */
public final class ScreenUtils {

    public static int dpToPx(float dp) {
        DisplayMetrics metrics = OnlyApplication.getAppContext().getResources().getDisplayMetrics();
        // Adding 0.5 rounds positive values to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28 px.
        return (int) (dp * metrics.density + 0.5F);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    /** Full physical size of the screen, decorations included: out[0] width, out[1] height. */
    public static void getScreenSize(int[] out) {
        // out needs at least two slots.
        WindowManager wm = (WindowManager) OnlyApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        out[0] = size.x;
        out[1] = size.y;
    }

    public static int getScreenWidth() {
        int[] size = new int[2];
        getScreenSize(size);
        return size[0];
    }

    public static int getScreenHeight() {
        int[] size = new int[2];
        getScreenSize(size);
        return size[1];
    }

    /**
     * Same results as getScreenWidth and getScreenHeight.
     */
    public static int getWidth() {
        return getScreenWidth();
    }

    public static int getHeight() {
        return getScreenHeight();
    }

    /** Height of the area the app draws in (without system bars). */
    public static int getDisplayHeight() {
        return OnlyApplication.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }
}
