/*
 * Passes dp straight to ScreenUtils.dpToPx and returns its pixel result.
 */
package com.yy.only.utils;

/**
 * The dp conversion under the name AppDetailActivity uses.
 */
public final class DisplayUtils {

    public static int dpToPx(float dp) {
        return ScreenUtils.dpToPx(dp);
    }
}
