/*
 * Base for theme list fragments that drive a page panel owned by the host activity. On attach, the
 * activity becomes the controller only if it implements ThemePagerController, and it is dropped on
 * detach. Every panel call first checks for the controller, so a fragment without one treats the
 * panel as closed and passes Back on.
 */
package com.yy.only.fragment;

import android.app.Activity;
import android.content.Intent;

public abstract class BaseThemeListFragment extends BaseFragment implements ThemePagerHost {
    protected ThemeViewPagerAdapter pagerAdapter;
    protected ThemePagerController listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ThemePagerController) {
            listener = (ThemePagerController) activity;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen closes the panel, and that also clears the pager adapter.
        closePanel();
    }


    @Override
    public boolean handleBack() {
        // Back is consumed only while the panel is open; otherwise false passes it on.
        if (listener != null && listener.isPanelOpen()) {
            closePanel();
            return true;
        }
        return false;
    }

    protected final boolean isPanelOpen() {
        if (listener != null) {
            return listener.isPanelOpen();
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //do nothing
    }

    protected void closePanel() {
        if (listener != null) {
            listener.closePanel();
        }

        // The adapter is cleared even when there is no controller to close the panel.
        pagerAdapter = null;
    }

    protected void selectPage(int index) {
        if (listener != null) {
            listener.setCurrentPage(index);
        }
    }
}
