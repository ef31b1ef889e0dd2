/*
 * Runs one lock flow at a time. lock builds a LockScreenController for the current theme, shows
 * it, and also starts LockScreenActivity; the controller reports the unlock back through onUnlock.
 * The controller field is the shared state: non-null means a flow is running, and endFlow releases
 * it and broadcasts a request to finish the activity. onScreenOn resumes the stage, and
 * registerActivity hides the activity's container while the overlay is showing.
 */
package com.yy.only.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yy.only.R;
import com.yy.only.activity.LockScreenActivity;
import com.yy.only.common.OnlyApplication;
import com.yy.only.config.AppConfig;
import com.yy.only.report.AppReportHelper;
import com.yy.only.storage.PreferenceStorage;

import java.util.HashMap;

/** The lock screen flow: the current theme's stage as an overlay, LockScreenActivity as fallback, until unlock. */
public final class LockScreenManager implements UnlockListener {
    private static LockScreenManager instance;

    // Set while a lock screen flow runs.
    private LockScreenController controller;

    public static synchronized LockScreenManager getInstance() {
        if (instance == null) {
            instance = new LockScreenManager();
        }
        return instance;
    }

    public boolean isInLockScreenFlow() {
        return controller != null;
    }

    // Locks with the current theme; a flow whose overlay never showed is ended first.
    public void lock() {
        // A flow whose overlay is showing is left as it is, so repeated lock calls do nothing.
        if (controller != null) {
            if (controller.isShowing()) {
                return;
            }
            endFlow();
        }
        Context context = OnlyApplication.getInstance();
        String themeId = AppConfig.getCurrentThemeId();
        // The lock preference reads as on when it is unset. Without a current theme id, nothing is
        // locked.
        if (!PreferenceStorage.getBoolean(context.getString(R.string.enable_lock_fun), true) || TextUtils.isEmpty(themeId)) {
            return;
        }
        LockScreenController lockController = new LockScreenController(context, themeId, this);
        if (!lockController.isInitialized()) {
            DebugLog.error("LockScreenManager: theme " + themeId + " has no usable lock stage");
            return;
        }
        // The controller is stored before show, so the flow counts as running even if the overlay
        // fails to appear.
        controller = lockController;
        controller.show();
        if (!controller.isShowing()) {
            reportState("FLOATING_WINDOW_FAIL");
        }
        // The fallback screen; it closes itself at once when the overlay is showing.
        Intent intent = new Intent(context, LockScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // The screen came back on over a lock stage.
    public void onScreenOn() {
        if (controller != null) {
            controller.resumeStage();
        }
    }

    public void registerActivity(LockScreenActivity activity) {
        if (controller != null && controller.isShowing()) {
            activity.hideContainer();
        }
    }

    public void reportState(String state) {
        DebugLog.log("LockScreenManager state: " + state);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("state", state);
        AppReportHelper.reportEvent("lock_screen_state", map);
    }

    @Override
    public void onUnlock() {
        controller.dismiss(null);
        endFlow();
    }

    /**
     * Releases and clears the controller, then asks the activity to close by broadcast. lock also
     * uses this to drop a flow whose overlay never showed.
     */
    private void endFlow() {
        controller.release();
        controller = null;
        OnlyApplication.getInstance().sendBroadcast(new Intent("com.yy.only.ACTION_REUQEST_FINISH_LOCK_SCREEN_ACTIVITY"));
    }
}
