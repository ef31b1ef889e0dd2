/*
 * Centred row of ImageView dots, one per adapter page, built when setViewPager is called. The
 * indicator registers itself as the pager's page change listener and sets each dot to the selected
 * or normal drawable on every page selection. Set the drawables and spacing before setViewPager,
 * since the dots are created and drawn there.
 */
package com.yy.only.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of dots, one per page of a ViewPager; the current page's dot uses the selected drawable.
 */
public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private int normalRes;
    private int selectedRes;
    private int spacing;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setIndicatorDrawables(int normalRes, int selectedRes) {
        this.normalRes = normalRes;
        this.selectedRes = selectedRes;
    }

    public void setIndicatorSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setViewPager(ViewPager pager) {
        removeAllViews();
        // No adapter means no dots; pages added or removed later need another setViewPager call.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Spacing is split over both sides of a dot: 10 px gives 5 px each side, so 10 px
            // between neighbours.
            params.leftMargin = spacing / 2;
            params.rightMargin = spacing / 2;
            addView(dot, params);
        }
        // This replaces any page change listener set on the pager earlier.
        pager.setOnPageChangeListener(this);
        setCurrentIndex(pager.getCurrentItem());
    }

    public void setCurrentIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == index ? selectedRes : normalRes);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentIndex(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
