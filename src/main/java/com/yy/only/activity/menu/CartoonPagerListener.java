/*
 * Forwards a bitmap chosen in the cartoon pager to the owning sticky photo menu through its
 * setImage, passing 1 as the mask argument.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.view.BitmapSelectListener;

final class CartoonPagerListener implements BitmapSelectListener {
    final CartoonTabFactory factory;

    CartoonPagerListener(CartoonTabFactory cartoonTabFactory) {
        this.factory = cartoonTabFactory;
    }

    @Override
    public final void onBitmapSelected(Bitmap bm) {
        factory.menu.setImage(bm, 1);
    }
}
