/*
 * Posted runnable that runs the fragment's save of the category list.
 */
package com.yy.only.fragment;

/**
 * Saves the category list once the 2 s delay is over; the next change may schedule a save again.
 */
final class SaveRecommendListRunnable implements Runnable {

    final CategoryThemeListFragment fragment;

    SaveRecommendListRunnable(CategoryThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The flag is cleared before saving, so a change arriving during or after the save can
        // schedule another save.
        fragment.refreshScheduled = false;
        fragment.saveRecommendList();
    }
}
