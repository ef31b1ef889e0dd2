/*
 * Clears the fragment's pending-selection flag. Then, if the grid still exists, it makes the grid
 * focusable in touch mode and moves it to the saved selection position.
 */
package com.yy.only.fragment;

final class RestoreSelectionRunnable implements Runnable {
    
    final OnlineThemeGridListFragment fragment;

    RestoreSelectionRunnable(OnlineThemeGridListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.selectionPending = false;
        // The flag is cleared even when the grid is null, so a pending selection does not stay
        // stuck.
        if (fragment.gridView != null) {
            fragment.gridView.setFocusableInTouchMode(true);
            fragment.gridView.setSelection(fragment.selectionPosition);
        }
    }
}
