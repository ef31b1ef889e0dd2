/*
 * Builds the second tab content of the sticky photo menu. It makes a sticky image pager in mode 4,
 * routes the pager's selections to the menu through LolPagerListener, and centers the pager in a
 * full-width frame at fixed pager height.
 */
package com.yy.only.activity.menu;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.StickyImageViewPager;

final class LolTabFactory implements TabHost.TabContentFactory {
    final StickyPhotoMenu menu;

    LolTabFactory(StickyPhotoMenu stickyPhotoMenu) {
        this.menu = stickyPhotoMenu;
    }

    @Override
    public final View createTabContent(String tag) {
        // Each call makes a new pager and frame, using the editor's activity as their context.
        StickyImageViewPager lolImageViewPager = new StickyImageViewPager(menu.editor.getActivity());
        lolImageViewPager.setMode(4);
        lolImageViewPager.setOnBitmapSelectListener(new LolPagerListener(this));
        FrameLayout frameLayout = new FrameLayout(menu.editor.getActivity());
        // Full width; the height is fixed at the pager height in dp.
        frameLayout.addView(lolImageViewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp(StickyImageViewPager.PAGER_HEIGHT),
                Gravity.CENTER));
        return frameLayout;
    }
}
