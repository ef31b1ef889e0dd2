/*
 * Builds the cartoon tab content for the sticky photo menu. It makes a sticky image pager in mode
 * 1, sends the pager's selections back to the menu through a CartoonPagerListener, and wraps the
 * pager in a full-width frame.
 */
package com.yy.only.activity.menu;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.StickyImageViewPager;

final class CartoonTabFactory implements TabHost.TabContentFactory {
    final StickyPhotoMenu menu;

    CartoonTabFactory(StickyPhotoMenu stickyPhotoMenu) {
        this.menu = stickyPhotoMenu;
    }

    @Override
    public final View createTabContent(String tag) {
        // Each call makes a new pager and frame, using the editor's activity as their context.
        StickyImageViewPager stickyImageViewPager = new StickyImageViewPager(menu.editor.getActivity());
        stickyImageViewPager.setMode(1);
        stickyImageViewPager.setOnBitmapSelectListener(new CartoonPagerListener(this));
        FrameLayout frameLayout = new FrameLayout(menu.editor.getActivity());
        // Full width; the height is fixed at the pager height in dp and centered.
        frameLayout.addView(stickyImageViewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp(StickyImageViewPager.PAGER_HEIGHT),
                Gravity.CENTER));
        return frameLayout;
    }
}
