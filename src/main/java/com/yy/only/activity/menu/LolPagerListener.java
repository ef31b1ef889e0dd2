/*
 * Forwards a bitmap chosen in the pager built by LolTabFactory to the sticky photo menu, passing 4
 * as the mask argument.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.yy.only.view.BitmapSelectListener;

final class LolPagerListener implements BitmapSelectListener {
    final LolTabFactory factory;

    LolPagerListener(LolTabFactory lolTabFactory) {
        this.factory = lolTabFactory;
    }

    @Override
    public final void onBitmapSelected(Bitmap bm) {
        factory.menu.setImage(bm, 4);
    }
}
