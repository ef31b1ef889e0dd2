/*
 * Base for the full-screen preview adapters, adding the applied and removable states a page needs.
 */
package com.yy.only.fragment;

import android.support.v4.view.PagerAdapter;

/**
 * Pages of the full-screen theme preview.
 */
public abstract class ThemeViewPagerAdapter extends PagerAdapter {

    /** The page shows the theme applied to the lock screen. */
    public abstract boolean isCurrentTheme(int position);

    /**
     * Whether the page offers a remove button.
     */
    public abstract boolean isRemovable(int position);
}
