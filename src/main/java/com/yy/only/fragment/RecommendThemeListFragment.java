/*
 * The recommended feed: a user refresh empties the list and reloads, while other refreshes reload
 * over the shown list. The static helpers let the posted tasks reach the fragment's reset and
 * reload steps.
 */
package com.yy.only.fragment;

import com.yy.only.diy.model.ThemePackageModel;

import java.util.ArrayList;

/** The recommended feed (type -1); a refresh by the user clears the list first. */
public class RecommendThemeListFragment extends CategoryThemeListFragment {

    static void clearThemeList(RecommendThemeListFragment fragment) {
        // A cleared list takes the next answer even when its version is unchanged.
        fragment.updateSequence = 0L;
        fragment.setThemeList(new ArrayList<ThemePackageModel>());
    }

    static void loadThemeList(RecommendThemeListFragment fragment) {
        fragment.reload();
    }

    void reloadThemeList() {
        reload();
    }

    @Override
    void refresh() {
        // Posted so the work runs after the current UI event; the refresh control's state tells a
        // user tap apart from other refresh calls.
        gridView.post(refreshLayout.isRefreshing() ? new RefreshAllTask(this) : new ReloadThemeListTask(this));
    }
}
