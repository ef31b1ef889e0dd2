/*
 * Global-layout listener that waits until the AppDetailActivity's thumbnailsContainer has a
 * non-zero height, then unregisters itself and calls initThumbnailsPager.
 */
package com.yy.only.activity;

import android.view.ViewTreeObserver;

final class ThumbnailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AppDetailActivity activity;

    ThumbnailLayoutListener(AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Waits for the first layout that gives the container a height, then builds the pager once.
        if (activity.thumbnailsContainer.getHeight() > 0) {
            // Unregistering first means later layouts, including ones the new pager causes, do not
            // build it again.
            activity.thumbnailsContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            AppDetailActivity.initThumbnailsPager(activity);
        }
    }
}
