/*
 * Shared base for the theme list screens. A subclass supplies the list fragment and calls
 * initViews after setting its content. The activity then hosts a horizontal download progress
 * dialog, an optional preview pager panel and share fragments, all added over
 * android.R.id.content. Applying a theme stores its id, reloads the open panel and may offer
 * notification access. Whether the panel is open depends only on pagerFragment being non-null:
 * setCurrentPage creates it lazily and closePanel clears it.
 */
package com.yy.only.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.yy.only.R;
import com.yy.only.common.OnlyApplication;
import com.yy.only.config.AppConfig;
import com.yy.only.fragment.BaseFragment;
import com.yy.only.fragment.ThemePagerController;
import com.yy.only.fragment.ThemePagerHost;
import com.yy.only.fragment.ThemeShareFragment;
import com.yy.only.fragment.ThemeShareListener;
import com.yy.only.fragment.ThemeViewPagerFragment;
import com.yy.only.notification.NotificationUtil;
import com.yy.only.storage.PreferenceStorage;

/** Base of the theme list screens: download progress, the preview panel, sharing and applying. */
public abstract class BaseThemeActivity extends FragmentActivity implements ThemePagerController, ThemeShareListener {

    /**
     * Created in initViews, so it stays null until a subclass calls that.
     */
    private ProgressDialog loadingView;
    /**
     * Set when setCurrentPage first opens the panel; closePanel removes the fragment and sets this
     * back to null.
     */
    private ThemeViewPagerFragment pagerFragment;

    /** The fragment that lists the themes. */
    protected abstract BaseFragment getFragment();

    /** Called once the content view is set. */
    protected void initViews() {
        loadingView = new ProgressDialog(this);
        loadingView.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Progress runs on a 0 to 100 scale, so callers set it as a percentage.
        loadingView.setMax(100);
        loadingView.setMessage(getString(R.string.frag_theme_downloading));
        loadingView.setCanceledOnTouchOutside(false);
    }

    public ProgressDialog getLoadingView() {
        return loadingView;
    }

    /** Applies an installed theme; askPermission offers the notification access the lock screen uses. */
    public void loadTheme(String themeId, boolean askPermission) {
        // The id is stored before the open panel reloads, so the reload happens after the new
        // current theme is set.
        AppConfig.setCurrentThemeId(themeId);
        Toast.makeText(this, R.string.frag_theme_applied, Toast.LENGTH_SHORT).show();
        if (pagerFragment != null) {
            pagerFragment.reload();
        }
        // The dialog shows only when the caller asks for it, access is not yet granted, and the
        // stored allow-notification preference (true when unset) is still on.
        if (askPermission && !NotificationUtil.isPermissionGranted()
                && PreferenceStorage.getBoolean(getString(R.string.allow_notification_permission), true)) {
            new AlertDialog.Builder(this).setMessage(R.string.open_notifycation_permission)
                    .setPositiveButton(R.string.frag_open, new NotificationPermissionClickListener(this))
                    .setNegativeButton(R.string.cancel, null).show();
        }
    }

    /** Applies a theme from the preview once the click has been handled. */
    public void applyTheme(String themeId) {
        OnlyApplication.getInstance().getHandler().post(new ThemeLoadRunnable(this, themeId));
    }

    /**
     * Each call adds a new share fragment; the theme id and the cache and submit flags reach it as
     * arguments under KEY_THEME_ID, KEY_FROM_CACHE and KEY_SUBMIT.
     */
    public void showShare(String themeId, boolean fromCache, boolean submit) {
        ThemeShareFragment fragment = new ThemeShareFragment();
        Bundle arguments = new Bundle();
        arguments.putString("KEY_THEME_ID", themeId);
        arguments.putBoolean("KEY_FROM_CACHE", fromCache);
        arguments.putBoolean("KEY_SUBMIT", submit);
        fragment.setArguments(arguments);
        // commitAllowingStateLoss lets the add go through even after the activity state is saved;
        // the change is then lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onThemeShareClosed(ThemeShareFragment fragment) {
        // The share fragment reports its own closing and is removed here.
        removeFragment(fragment);
    }

    /** Opens the panel at the page, or moves the open panel to it. */
    @Override
    public void setCurrentPage(int index) {
        if (pagerFragment != null) {
            pagerFragment.showPage(index);
        } else if (getFragment() instanceof ThemePagerHost) {
            pagerFragment = new ThemeViewPagerFragment();
            // The host and the page are set on the new fragment before it is added.
            pagerFragment.pagerHost = (ThemePagerHost) getFragment();
            pagerFragment.showPage(index);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, pagerFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void closePanel() {
        if (pagerFragment != null) {
            removeFragment(pagerFragment);
            // Cleared right after the remove is committed, so isPanelOpen reports false at once
            // even though the transaction runs later.
            pagerFragment = null;
        }
    }

    @Override
    public boolean isPanelOpen() {
        return pagerFragment != null;
    }

    @Override
    public ThemeViewPagerFragment getPagerFragment() {
        return pagerFragment;
    }

    private void removeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // The list fragment gets the back press first; when there is no fragment or it does not
        // handle the press, the default back behaviour applies.
        if (getFragment() == null || !getFragment().handleBack()) {
            super.onBackPressed();
        }
    }
}
