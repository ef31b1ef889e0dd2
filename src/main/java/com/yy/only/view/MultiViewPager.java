package com.yy.only.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of thumbnails with a gap between pages; neighbours stay drawn beside the current page.
 */
public class MultiViewPager extends ViewPager {
    public MultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setClipToPadding(false);
    }

    public void setPageSpacing(int px) {
        setPageMargin(px);
    }
}
