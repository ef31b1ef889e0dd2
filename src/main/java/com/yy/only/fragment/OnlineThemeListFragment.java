/*
 * Base for online theme lists. A tapped theme is downloaded before it is previewed, and an apply
 * from the preview downloads first if the theme isn't installed. downloadTheme starts a
 * ThemeDownloadTask and shows the host's progress dialog, and loadType records whether the
 * download serves a preview or an apply. pendingRunnable blocks a second download and is handed to
 * the task. The static helpers give the download classes the typeface sizes, the font dialog and
 * the apply or preview step. largeScreen and themeActivity are read from the host in onAttach.
 */
package com.yy.only.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.yy.only.activity.BaseThemeActivity;
import com.yy.only.config.AppConfig;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.utils.PathUtils;

import java.io.File;
import java.util.ArrayList;

/** Online themes: a tap downloads and previews (loadType 2); apply from the preview installs and applies (1). */
public abstract class OnlineThemeListFragment extends BaseThemeListFragment implements ThemePageListener {

    final ArrayList<ThemePackageModel> themeList = new ArrayList<ThemePackageModel>();
    /**
     * Made lazily by prepareFontDialog and dropped by releaseFontDialog.
     */
    FontDownloadDialog fontDialog;
    // The host shows the download progress; null when the host is no theme screen.
    BaseThemeActivity themeActivity;
    /**
     * 2 when the download was started for a preview, 1 for an apply.
     */
    int loadType;
    /**
     * Non-null while a download runs; downloadTheme refuses to start another.
     */
    Runnable pendingRunnable;
    boolean largeScreen;
    private final TypefaceManager typefaceManager = new TypefaceManager();

    static TypefaceManager getTypefaceManager(OnlineThemeListFragment fragment) {
        return fragment.typefaceManager;
    }

    /**
     * Sums the sizes of only the listed typefaces not yet installed, so only what must still be
     * fetched counts; a null list gives 0.
     */
    static int computeTypefacesSize(OnlineThemeListFragment fragment, ArrayList<Integer> typefaceIds) {
        int size = 0;
        if (typefaceIds != null) {
            for (Integer id : typefaceIds) {
                if (!fragment.typefaceManager.isInstalled(id)) {
                    size += fragment.typefaceManager.getTypefaceSize(id);
                }
            }
        }
        return size;
    }

    static boolean isThemePackageDownloaded(String themeId) {
        return new File(PathUtils.getThemeDownloadPath(themeId)).exists();
    }

    static void prepareFontDialog(OnlineThemeListFragment fragment) {
        if (fragment.fontDialog == null) {
            fragment.fontDialog = new FontDownloadDialog(fragment, fragment.getActivity());
        }
    }

    static void releaseFontDialog(OnlineThemeListFragment fragment) {
        fragment.fontDialog = null;
    }

    /**
     * With a theme host the theme is loaded through it; otherwise only the current theme id is
     * set.
     */
    static void applyDownloadedTheme(OnlineThemeListFragment fragment, String themeId) {
        if (fragment.themeActivity != null) {
            fragment.themeActivity.loadTheme(themeId, true);
        } else {
            AppConfig.setCurrentThemeId(themeId);
        }
    }

    /**
     * Finds the theme's position by id; a theme no longer listed opens nothing.
     */
    static void previewDownloadedTheme(OnlineThemeListFragment fragment, String themeId) {
        for (int i = 0; i < fragment.themeList.size(); i++) {
            if (themeId.equals(fragment.themeList.get(i).getThemeID())) {
                fragment.openPreview(i);
                return;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        themeActivity = (activity instanceof BaseThemeActivity) ? (BaseThemeActivity) activity : null;
        // 600 dp as the smallest width is the usual tablet threshold, and it doesn't change with
        // rotation.
        largeScreen = activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Opens the host's preview pager at the theme. */
    final void openPreview(int position) {
        // The first opening makes the pager adapter over themeList; later ones refresh it first,
        // since the list may have grown since then.
        if (pagerAdapter == null) {
            pagerAdapter = new ThemePreviewAdapter(this, themeList);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        selectPage(position);
    }

    void onThemeItemClick(View view, int position) {
        // An installed theme previews at once; otherwise it downloads with type 2, the preview.
        if (AppConfig.findTheme(themeList.get(position).getThemeID()) != null) {
            openPreview(position);
        } else {
            downloadTheme(position, 2);
        }
    }

    final void downloadTheme(int position, int type) {
        // One download at a time: pendingRunnable is cleared when a download ends.
        if (pendingRunnable != null) {
            return;
        }
        ThemePackageModel model = themeList.get(position);
        loadType = type;
        // The finish task is made first, so the guard and the download task hold the same object.
        pendingRunnable = new DismissAndNotifyTask(this, model.getThemeID());
        Runnable hideLoading = new Runnable() {
            @Override
            public void run() {
                // Clearing pendingRunnable here opens downloadTheme again for the next theme.
                pendingRunnable = null;
                if (themeActivity != null) {
                    themeActivity.getLoadingView().hide();
                }
            }
        };
        // hideLoading is given to the task in two places, so both of those paths end the guard and
        // hide the dialog.
        final ThemeDownloadTask task = new ThemeDownloadTask(this, model, hideLoading, hideLoading, pendingRunnable);
        if (themeActivity != null) {
            ProgressDialog loadingView = themeActivity.getLoadingView();
            // Cancelling the dialog cancels the download task.
            loadingView.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    task.cancel();
                }
            });
            // Progress is reset before showing, so the dialog doesn't start at an earlier
            // download's value.
            loadingView.setProgress(0);
            loadingView.show();
        }
        task.start();
    }

    void setDownloadProgress(int progress) {
        if (themeActivity != null) {
            themeActivity.getLoadingView().setProgress(progress);
        }
    }

    @Override
    public ThemeViewPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    @Override
    public ViewPager.OnPageChangeListener getPageChangeListener() {
        return null;
    }

    @Override
    public ThemePageListener getPageActionListener() {
        return this;
    }

    @Override
    public void onPageApply(int position) {
        String themeId = themeList.get(position).getThemeID();
        // An installed theme is applied at once; otherwise it downloads with type 1, the apply.
        if (AppConfig.findTheme(themeId) != null) {
            themeActivity.applyTheme(themeId);
        } else {
            downloadTheme(position, 1);
        }
    }

    @Override
    public void onPageRefresh(int position) {
        // Only redraws the pages; the list itself is not reloaded.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    // Online themes are not removable: ThemePreviewAdapter shows no remove button for them.
    @Override
    public void onPageDelete(int position) {
    }

    // Only the grid lists follow the pager with their selection.
    @Override
    public void onPageMove(int position) {
    }
}
