/*
 * Told of the bitmap the user picked.
 */
package com.yy.only.view;

import android.graphics.Bitmap;

public interface BitmapSelectListener {
    void onBitmapSelected(Bitmap bitmap);
}
