/*
 * Runs the full-screen preview over the adapter and page action listener of its ThemePagerHost.
 * The host must set pagerHost before the view is created. currentPage survives view recreation:
 * showPage or a swipe updates it, and selectPage redraws the apply button and retry view and
 * reports the move to the host. The action, refresh, retry, save and share buttons go through
 * listener classes back to these methods, and apply, refresh and delete act through the host's
 * listener.
 */
package com.yy.only.fragment;

import android.app.WallpaperManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.only.R;
import com.yy.only.activity.BaseThemeActivity;
import com.yy.only.config.AppConfig;

/** Full-screen preview over the host's theme list: swipe, apply, wallpaper, share, refresh, retry. */
public class ThemeViewPagerFragment extends BaseFragment {

    // Set by the host activity before the fragment is shown.
    public ThemePagerHost pagerHost;
    private ViewPager viewPager;
    private TextView actionButton;
    private View retryView;
    /**
     * Kept on the fragment, so a page chosen before the view exists is shown once it is created.
     */
    private int currentPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.theme_view_pager_fragment, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.pager_view);
        // Reads pagerHost, so the fragment fails here if the host has not set it.
        viewPager.setAdapter(pagerHost.getPagerAdapter());
        viewPager.setOnPageChangeListener(new ThemePageChangeListener(this));
        // false jumps to the page without a scroll animation.
        viewPager.setCurrentItem(currentPage, false);
        actionButton = (TextView) view.findViewById(R.id.pager_action);
        actionButton.setOnClickListener(new PagerActionClickListener(this));
        view.findViewById(R.id.pager_refresh).setOnClickListener(new PagerRefreshClickListener(this));
        retryView = view.findViewById(R.id.pager_retry);
        retryView.setOnClickListener(new PagerRetryClickListener(this));
        view.findViewById(R.id.pager_save).setOnClickListener(new PagerSaveClickListener(this));
        view.findViewById(R.id.pager_share).setOnClickListener(new PagerShareClickListener(this));
        // Shows the right button state for the first page, since setCurrentItem may not report a
        // change.
        selectPage(currentPage);
        return view;
    }

    /**
     * Before the view exists only the index is stored, and onCreateView applies it.
     */
    public void showPage(int index) {
        currentPage = index;
        if (viewPager != null) {
            viewPager.setCurrentItem(index, false);
            selectPage(index);
        }
    }

    /** Shows the page's state (applied or not); the list follows the page. */
    void selectPage(int index) {
        currentPage = index;
        // Before the view exists there is nothing to update; the index is still kept.
        if (actionButton == null) {
            return;
        }
        boolean hasPage = hasPage();
        // The retry view shows when the index is past the list, e.g. index 0 of an empty list.
        retryView.setVisibility(hasPage ? View.GONE : View.VISIBLE);
        if (hasPage) {
            boolean current = pagerHost.getPagerAdapter().isCurrentTheme(index);
            actionButton.setText(current ? R.string.frag_applied : R.string.frag_apply);
            // An applied theme shows the applied text with the button off, so it cannot be applied
            // twice.
            actionButton.setEnabled(!current);
            pagerHost.getPageActionListener().onPageMove(index);
        }
    }

    private boolean hasPage() {
        ThemeViewPagerAdapter adapter = pagerHost.getPagerAdapter();
        // False with no adapter or with the index at or past the count.
        return adapter != null && currentPage < adapter.getCount();
    }

    void onActionClick() {
        if (hasPage()) {
            pagerHost.getPageActionListener().onPageApply(currentPage);
        }
    }

    /** Builds the pages again, e.g. after the theme was installed or applied. */
    public void reload() {
        // The host rebuilds the pages before the button state is read again.
        pagerHost.getPageActionListener().onPageRefresh(currentPage);
        selectPage(currentPage);
    }

    void saveWallpaper() {
        // Integer.valueOf matches the Integer tag ThemePreviewAdapter sets on each page.
        View page = viewPager.findViewWithTag(Integer.valueOf(currentPage));
        Drawable drawable = (page == null) ? null : ((ImageView) page.findViewById(R.id.large_thumbnail)).getDrawable();
        boolean saved = false;
        // Only a loaded bitmap can be set; a page still loading or missing gives the failed toast.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            try {
                WallpaperManager.getInstance(getActivity()).setBitmap(((BitmapDrawable) drawable).getBitmap());
                saved = true;
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        // One toast reports either outcome, failure included.
        Toast.makeText(getActivity(), saved ? R.string.frag_wallpaper_saved : R.string.frag_wallpaper_failed,
                Toast.LENGTH_SHORT).show();
    }

    /** Shares the page's theme; a theme not installed shares its online preview. */
    void shareWallpaper() {
        if (hasPage()) {
            // The cast requires the host's adapter to be ThemePreviewAdapter.
            String themeId = ((ThemePreviewAdapter) pagerHost.getPagerAdapter()).themes.get(currentPage).getThemeID();
            ((BaseThemeActivity) getActivity()).showShare(themeId, AppConfig.findTheme(themeId) == null,
                    AppConfig.isOriginalTheme(themeId));
        }
    }
}
