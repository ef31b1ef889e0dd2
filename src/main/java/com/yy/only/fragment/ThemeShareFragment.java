/*
 * Shows a theme's large image in a black ViewPager behind the share dialog. ShareImagePagerAdapter
 * builds the page from the theme id, and ShareLayoutListener, given the pager and the cache and
 * submit flags, runs once the view has been laid out.
 */
package com.yy.only.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A theme's large image under the share dialog; args KEY_THEME_ID, KEY_FROM_CACHE, KEY_SUBMIT. */
public class ThemeShareFragment extends BaseFragment {

    /**
     * Set only when the host activity implements ThemeShareListener, otherwise null.
     */
    ThemeShareListener shareListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ThemeShareListener) {
            shareListener = (ThemeShareListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String themeId = getArguments().getString("KEY_THEME_ID");
        ViewPager view = new ViewPager(getActivity());
        view.setBackgroundColor(Color.BLACK);
        view.setAdapter(new ShareImagePagerAdapter(this, themeId));
        // The listener waits for layout so it works with the pager's measured size.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ShareLayoutListener(this, view, themeId,
                getArguments().getBoolean("KEY_FROM_CACHE"), getArguments().getBoolean("KEY_SUBMIT")));
        return view;
    }
}
