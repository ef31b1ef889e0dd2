/*
 * Holds one theme cell's views, plus the theme ID and refresh flag that ThemeListAdapter uses to
 * decide when to rebind.
 */
package com.yy.only.fragment;

import android.view.View;

import com.yy.only.view.ThemeListItemView;

final class ThemeViewHolder {
    public ThemeListItemView itemView;
    public View overlayView;
    public String themeId = "";
    public boolean needsRefresh = true;
    public View badgeView;
}
