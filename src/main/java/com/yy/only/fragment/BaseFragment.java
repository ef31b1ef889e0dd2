/*
 * Gives every screen fragment a back-key hook; the default declines, so the host handles the key.
 */
package com.yy.only.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the screen fragments, with a hook for the back key.
 */
public class BaseFragment extends Fragment {

    /** Returns true when the fragment consumed the back key. */
    public boolean handleBack() {
        return false;
    }
}
