/*
 * Shows a fallback screen while the lock-screen flow runs, and closes at once if LockScreenManager
 * says the flow is not active. onCreate wires the feedback and report views and schedules a
 * delayed show task one second later. It also listens for a finish-request broadcast and registers
 * itself with LockScreenManager. onDestroy removes the receiver. Back presses are swallowed, and
 * paused tracks whether the activity sits between onPause and onResume.
 */
package com.yy.only.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.yy.only.R;
import com.yy.only.common.OnlyApplication;
import com.yy.only.report.AppReportHelper;
import com.yy.only.utils.LockScreenManager;

public class LockScreenActivity extends BasicActivity {
    boolean paused = false;
    View failTipsView;
    View reportView;
    View feedbackView;
    private View containerView;
    private Handler handler = new Handler();
    /**
     * Keeps the one-second delayed show from being posted more than once.
     */
    boolean delayedShowPosted = false;
    boolean failShown = false;

    /**
     * Passes the FLOATING_WINDOW_FAIL state to LockScreenManager.
     */
    static void reportFloatingWindowFail() {
        LockScreenManager.getInstance().reportState("FLOATING_WINDOW_FAIL");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v("com.yy.only.LockScreen", "LockScreenActivity.onCreate");
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.no_animation, R.anim.no_animation);
        if (!LockScreenManager.getInstance().isInLockScreenFlow()) {
            Log.v("com.yy.only.LockScreen", "LockScreenActivity.onCreate out of lock screen flow");
            finish();
            return;
        }
        // Lets the window appear above the keyguard and dismiss it, but only when the application
        // asks for that.
        if (OnlyApplication.getInstance().shouldShowWhenLocked()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
        setContentView(R.layout.lock_screen_fail);
        failTipsView = findViewById(R.id.lock_screen_fail_tips);
        reportView = findViewById(R.id.lock_screen_report);
        feedbackView = findViewById(R.id.lock_screen_feedback);
        containerView = findViewById(R.id.container);

        feedbackView.setOnClickListener(new LockScreenFeedbackListener(this));
        reportView.setOnClickListener(new ReportClickListener(this));

        resumePending = true;
        failShown = true;
        if (!delayedShowPosted) {
            delayedShowPosted = true;
            // DelayedShowTask runs on the main thread through handler after 1000 ms.
            handler.postDelayed(new DelayedShowTask(this), 1000);
        }
        AppReportHelper.reportEvent("run_by_lockscreen");
        // The receiver is kept in a field so onDestroy can unregister it.
        finishReceiver = new FinishReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.yy.only.ACTION_REUQEST_FINISH_LOCK_SCREEN_ACTIVITY");
        registerReceiver(finishReceiver, filter);
        LockScreenManager.getInstance().registerActivity(this);
    }

    /**
     * Hides the container at once while keeping its space, then runs DelayedHideTask 100 ms later.
     */
    public final void hideContainer() {
        containerView.setVisibility(View.INVISIBLE);
        handler.postDelayed(new DelayedHideTask(this), 100);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Because super is not called, the back key never closes this screen.
     */
    @Override
    public void onBackPressed() {

    }

    private boolean resumePending;

    @Override
    public void onResume() {
        super.onResume();
        if (resumePending) {
            resumePending = false;
        }

        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    private BroadcastReceiver finishReceiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset mean a repeated onDestroy skips unregistering. So does an
        // onCreate that finished early, before the receiver was registered.
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
            finishReceiver = null;
        }
        Log.v("com.yy.only.LockScreen", "LockScreenActivity.onDestroy");
    }
}
